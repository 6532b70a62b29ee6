/*
 * Shows the device's Android version and model, bounces the purchase button on a timer, and opens
 * a shop web page from that button. Tapping count asks for READ_EXTERNAL_STORAGE on API 16 and
 * later through SupportedFragmentPermissionsDispatcher, disables the button and starts
 * MediaCountViewModel. The observed result re-enables it and opens a dialog with the counts, the
 * total size and a suggested storage size, whose buy button opens the same page.
 */
package com.ixbetro.checker.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbetro.checker.MyApplication;
import com.ixbetro.checker.R;
import com.ixbetro.checker.base.BaseFragment;
import com.ixbetro.checker.utils.BounceInterpolator;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SupportedFragment extends BaseFragment {

    public static final String TAG = "SupportedFragment";
    private MediaCountViewModel viewModel;

    @BindView(R.id.purchase)
    View btnPurchase;

    @BindView(R.id.count)
    View btnCount;

    @BindView(R.id.apiLevel)
    TextView txtApiLevel;

    @BindView(R.id.model)
    TextView txtModel;

    private CountDownTimer timer;

    public static SupportedFragment newInstance() {
        return new SupportedFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an activity there is no context for the dialog or device info, so setup stops
        // here.
        if (getActivity() == null) {
            return;
        }

        // The view model is scoped to this fragment, so the result survives configuration changes;
        // the observer lives as long as the view, so a recreated view does not add another one.
        viewModel = ViewModelProviders.of(this).get(MediaCountViewModel.class);
        viewModel.getMediaCountResult().observe(getViewLifecycleOwner(), new Observer<MediaCountViewModel.MediaCountResult>() {
            @Override
            public void onChanged(final MediaCountViewModel.MediaCountResult mcr) {
                // LiveData replays its latest value to a new observer, so a recreated view shows
                // the last result's dialog again.
                if (mcr != null) {

                    // Re-enables the count button that countMedia disabled while counting.
                    btnCount.setEnabled(true);

                    if (getActivity() == null) {
                        return;
                    }

                    // 16 is only a starting value; every branch below assigns it.
                    int suggestedSize = 16;

                    // totalSize is whole gigabytes: under 14 suggests 16, 14 to 59 suggests 64, 60
                    // and over suggests 128; for example 40 gives 64.
                    if (mcr.totalSize < 14) {
                        suggestedSize = 16;
                    } else if (mcr.totalSize < 60) {
                        suggestedSize = 64;
                    } else {
                        suggestedSize = 128;
                    }

                    EasyDeviceMod deviceInfo = new EasyDeviceMod(getActivity());

                    // Math.max shows a total under 1 GB, truncated to 0, as 1.
                    new AlertDialog.Builder(getActivity())
                        .setTitle(deviceInfo.getManufacturer().toUpperCase())
                        .setMessage(String.format(MyApplication.getResourceString(R.string.media_result_dialog_message),
                                mcr.photoCount, mcr.videoCount, Math.max(1, mcr.totalSize), suggestedSize))
                        .setPositiveButton(String.format(MyApplication.getResourceString(R.string.btn_buy_dialog), suggestedSize), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPurchase();
                            }
                        })
                        .setNegativeButton(R.string.btn_close, null)
                        .show();
                }
            }
        });

        EasyDeviceMod deviceInfo = new EasyDeviceMod(getActivity());

        txtApiLevel.setText(String.format("Android %1$s", deviceInfo.getOSVersion()));
        txtModel.setText(String.format("%1$s (%2$s)", deviceInfo.getManufacturer(), deviceInfo.getModel()));

        // Loaded once and reused by every tick.
        final Animation myAnim = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.bounce);

        /*
         * Use this code to adjust bounce height
         */
        double height = 0.2D;
        double freq = 20;
        BounceInterpolator interpolator = new BounceInterpolator(height, freq);
        myAnim.setInterpolator(interpolator);

        // The purchase button bounces every 5 seconds for up to 20 minutes (1,200,000 ms), or until
        // the view is destroyed.
        timer = new CountDownTimer(1200000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer can outlive the activity, so a tick after it finishes or after the
                // fragment detaches cancels the timer instead of animating.
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    btnPurchase.startAnimation(myAnim);
                } else {
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void countMedia() {
        btnCount.setEnabled(false);
        viewModel.start();
    }

    @OnClick(R.id.purchase)
    void onPurchase() {

        // Same shop address the reminder notification opens.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/?utm_source=checker&utm_medium=android"));
        if (getActivity() != null) {
            getActivity().startActivity(i);
        }
    }

    @OnClick(R.id.count)
    void onCountClicked() {

        // Below API 16 READ_EXTERNAL_STORAGE is not enforced, so counting starts without a
        // permission check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            btnCount.setEnabled(false);
            viewModel.start();
        } else {
            // NOTE: delegate the permission handling to generated method
            SupportedFragmentPermissionsDispatcher.countMediaWithPermissionCheck(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The dispatcher reads the result and runs countMedia if the permission was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        SupportedFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super matters: BaseFragment's unbind sets btnPurchase to null, and a
        // later tick would then dereference it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_supported;
    }
}
