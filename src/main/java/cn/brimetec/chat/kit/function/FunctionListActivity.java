/*
 * Shows a menu of recognition tools and opens the matching screen when one of three option views
 * is tapped. The layout comes from contentLayout, and the generated view binding routes clicks on
 * those views into function.
 */
package cn.brimetec.chat.kit.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.function.recognize.ArticleRecognizeActivity;
import cn.brimetec.chat.kit.function.recognize.CarPlateRecognizeActivity;
import cn.brimetec.chat.kit.function.recognize.TextRecognizeActivity;

import com.zalrotia.chat.R;

public class FunctionListActivity extends WfcBaseActivity {
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;


    @Override
    protected int contentLayout() {
        return R.layout.activity_function_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {

    }

    @Override
    protected void afterViews() {
        super.afterViews();
    }

    /**
     * Each click passes in the tapped view, and the switch on its id picks the screen to open; an
     * id outside the three cases does nothing.
     */
    @OnClick({R.id.ocrOptionItemView, R.id.errorOptionItemView, R.id.carPlateOptionItemView})
    void function(View view) {
        switch (view.getId()) {
            case R.id.ocrOptionItemView:
                startActivity(TextRecognizeActivity.class);
                break;
            case R.id.errorOptionItemView:
                startActivity(ArticleRecognizeActivity.class);
                break;
            case R.id.carPlateOptionItemView:
                startActivity(CarPlateRecognizeActivity.class);
                break;
        }
    }

    /**
     * Builds an explicit intent from this activity to the given class, so the class must be an
     * activity declared in the app manifest or startActivity throws.
     */
    private void startActivity(Class c) {
        startActivity(new Intent(FunctionListActivity.this, c));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
