package cn.brimetec.chat.kit;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base screen: shows contentLayout(), binds its views with ButterKnife, then calls afterViews().
 */
public abstract class WfcBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentLayout());
        // Binding looks up views in the layout set just above, so it must follow setContentView
        // and precede afterViews, where subclasses use the bound views.
        ButterKnife.bind(this);
        afterViews();
    }

    protected abstract int contentLayout();

    protected void afterViews() {
    }
}
