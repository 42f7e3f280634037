package success.inno.imperial.prodcutscategory;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

//Waiting dialog with a spinner, shown as soon as it is made
public class ProgressBarClass extends Dialog {

    public ProgressBarClass(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        show();
    }
}
