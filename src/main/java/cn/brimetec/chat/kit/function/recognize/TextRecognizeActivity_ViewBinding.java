/*
 * Connects TextRecognizeActivity to its layout. One constructor looks up the three views by id and
 * sends clicks on the recognize, select_files and share buttons to target.function, which then
 * tells them apart by view id. unbind undoes every binding that the constructor set up.
 */
package cn.brimetec.chat.kit.function.recognize;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.zalrotia.chat.R;

public class TextRecognizeActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private TextRecognizeActivity target;

    private View recognizeView;
    private View selectFilesView;
    private View shareView;

    @UiThread
    public TextRecognizeActivity_ViewBinding(TextRecognizeActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextRecognizeActivity_ViewBinding(final TextRecognizeActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'mFileRecyclerView'", RecyclerView.class);
        target.llDir = Utils.findRequiredViewAsType(source, R.id.ll_dir, "field 'llDir'", LinearLayout.class);
        target.tvDir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tvDir'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.recognize, "method 'function'");
        recognizeView = view;
        // DebouncingOnClickListener ignores clicks that come too close together, which keeps
        // repeated taps from starting several consume requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.function(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_files, "method 'function'");
        selectFilesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.function(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'function'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.function(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TextRecognizeActivity target = this.target;
        // A second unbind fails here, because the target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFileRecyclerView = null;
        target.llDir = null;
        target.tvDir = null;

        // Listeners are removed so the views no longer keep the activity reachable after
        // unbinding.
        recognizeView.setOnClickListener(null);
        recognizeView = null;
        selectFilesView.setOnClickListener(null);
        selectFilesView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        super.unbind();
    }
}
