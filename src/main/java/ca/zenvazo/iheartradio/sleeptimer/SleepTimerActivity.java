/*
 * Shows the sleep timer screen as a modal that slides up from the bottom, with a close icon in the
 * toolbar and the window behind it painted with the black_overlay_70 colour. onCreate sets the
 * enter transition before the superclass runs, binds and styles the toolbar, and then places
 * SleepTimerFragment in the modal container. The back button and the toolbar's home action both
 * end the activity instead of popping the fragment back stack.
 */
package ca.zenvazo.iheartradio.sleeptimer;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.R;

import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class SleepTimerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setEnterTransition(Gravity.BOTTOM, R.anim.slide_in_up);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        // Binding has to come after setContentView, because the toolbar is looked up in the
        // inflated layout and is used on the next line.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black_overlay_70));

        setupToolbar();

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.modal_fragment_container, new SleepTimerFragment());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    private void setupToolbar() {
        setTitle(getString(R.string.sleep_timer_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_close, null));
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
