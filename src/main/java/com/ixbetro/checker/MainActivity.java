/*
 * Decides at launch whether this device can run the checker and shows the matching screen.
 * onCreate fills a table of known unsupported models, then applies three checks: Android API level
 * of at least 21, USB host support unless running on an emulator, and a model match against that
 * table. A failed check marks the device unsupported and nothing sets it back, so
 * SupportedFragment is shown only when all checks pass. After placing the fragment it schedules
 * the purchase reminder alarm and starts OneSignal push setup.
 */
package com.ixbetro.checker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.onesignal.OneSignal;
import com.ixbetro.checker.base.BaseActivity;
import com.ixbetro.checker.base.BaseFragment;
import com.ixbetro.checker.receivers.PurchaseReminderAlarmReceiver;
import com.ixbetro.checker.ui.SupportedFragment;
import com.ixbetro.checker.ui.UnsupportedFragment;

import github.nisrulz.easydeviceinfo.base.EasyConfigMod;
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    /**
     * Keys are comma-separated lists of model codes and values are readable device names; the
     * matching loop below reads only the keys.
     */
    HashMap<String,String> unsupportedModels = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Matching is a substring test on the whole key string, so the separators and spacing
        // inside a key do not affect which models match.
        unsupportedModels.put("VNS-L31, VNS-L21, VNS-L22, VNS-L23, VNS-L53, VNS-AL00", "Huawei P9 Lite");
        unsupportedModels.put("WAS-LX1, WAS-LX2, WAS-LX3, WAS-LX1A, WAS-LX2J, WAS-L03T, WAS-AL00, WAS-TL10", "Huawei P10 Lite");
        unsupportedModels.put("SLA-L02, SLA-L22, SLA-L03", "Huawei P9 Lite Mini");
        unsupportedModels.put("EVA-L09, EVA-L19, EVA-L29, EVA-AL10, EVA-TL00", "Huawei P9");
        unsupportedModels.put("MYA-AL10, MYA-TL10, MYA-L03/L23, MYA-L02/L22, MYA-L11, MYA-L41","Huawei Y6");
        unsupportedModels.put("PRA-TL10, PRA-TL20, PRA-LA1, PRA-LX1, PRA-LX2, TAG-L21, PRA-AL00X, TAG-L32, PRA-LX3, ALE-L21, ALE-L02, hi6210sft, ALE-L23","Huawei P8 Lite");

        unsupportedModels.put("CUN-U29, CUN-U19, CUN-U09, CUN-L21, CUN-L22, CUN-L01","Huawei Y5II");
        unsupportedModels.put("AMN-LX9, AMN-LX1, AMN-LX2, AMN-LX3","Huawei Y5");
        unsupportedModels.put("LYO-L21, LYO-L01, CAM-L21", "Huawei Y5 II");

        unsupportedModels.put("KII-L21, KII-L22, KII-L23, KIW-AL10, KIW-CL00, KIW-TL00, KIW-TL00H, KIW-UL00, KIW-L21, KIW-L22, KIW-L24", "Honor 5X");
        unsupportedModels.put("NEM-UL10, NEM-TL00H, NEM-L21, NMO-L31, NMO-L22, NMO-L23, NMO-L01, NEM-L22, NEM-L51", "Honor 5c");
        unsupportedModels.put("PLK-L01, PLK-AL10, PLK-UL00", "Honor 7");

        unsupportedModels.put("K500","LG X screen");
        unsupportedModels.put("K130, K120, K121, M160","LG K4");
        unsupportedModels.put("K350","LG K8");
        unsupportedModels.put("K430, K420, K10, K410","LG K10 (2016)");

        unsupportedModels.put("U11","HTC U11");

        unsupportedModels.put("A1000","Lenovo A1000");

        unsupportedModels.put("E2303, E2353, E2306, E2312, E2333, E2363","Sony Aqua M4");
        unsupportedModels.put("E6653, SO-01H, SOV32, E6603, 501SO","Sony Experia Z5");
        unsupportedModels.put("F3311, F3313","Sony Experia E5");
        unsupportedModels.put("E1M, 2","Nokia 2");

        unsupportedModels.put("VFD 610, VFD610", "Vodafone Smart N8");

        unsupportedModels.put("GT-I9100","Galaxy S2");
        unsupportedModels.put("GT-I9300I, SHV-E210S","Galaxy S3");
        unsupportedModels.put("GT-I8190, GT-I8190N","Galaxy S3 Mini");
        unsupportedModels.put("GT-I9500, SGH-I337M, SGH-M919","Galaxy S4");
        unsupportedModels.put("GT-I9192, GT-I9190, GT-I9195, GT-I9195L, GT-I9197, SGH-I257M, GT-I9195I", "Galaxy S4 Mini");
        unsupportedModels.put("SM-G800H, SM-G800F","Galaxy S5 Mini");
        unsupportedModels.put("SM-E7000, SM-E7009, SM-E700F, SM-E700F, SM-E700H, SM-E700H/DD, SM-E700H, SM-E700M, SM-E700M", "Galaxy E7");
        unsupportedModels.put("SM-E500F, SM-E500F, SM-E500H, SM-E500H/DD, SM-E500H, SM-E500HQ, SM-E500M, SM-E500M", "Galaxy E5");
        unsupportedModels.put("SM-A300F, SM-A300FU, SM-A300G, SM-A300HQ, SM-A300M, SM-A300XU, SM-A300XZ, SM-A300Y, SM-A300YZ, SM-A300H, SM-A320F, SM-A320Y, SM-A320FL, SM-A310F, SM-A310M, SM-A310Y, SM-A300F, SM-A300G, SM-A300H, SM-A300M", "Galaxy A3");
        unsupportedModels.put("SM-A5100, SM-A510F, SM-A510M, SM-A510Y, SM-A510FD, SM-A5000, SM-A5009, SM-A500F, SM-A500F1, SM-A500FQ, SM-A500FU, SM-A500G, SM-A500H, SM-A500HQ, SM-A500K, SM-A520F, SM-A520F, SM-A520K, SM-A520L, SM-A520S, SM-A520W", "Galaxy A5");
        unsupportedModels.put("F5122, F5121", "Xperia X");
        unsupportedModels.put("SM-G360T, SM-G3606, SM-G3608, SM-G3609, SM-G360BT, SM-G360F, SM-G360FY, SM-G360G, SM-G360GY, SM-G360H, SM-G360H/D, SM-G360BT, SM-G361, SM-G361H, SM-G361F, SM-G360HU", "Samsung Galaxy Core Prime");

        // Starts true and the checks below can only lower it, so the final value is the AND of all
        // of them.
        boolean isSupported = true;

        EasyDeviceMod deviceMod = new EasyDeviceMod(this);
        EasyConfigMod configMod = new EasyConfigMod(getApplication());

        String model = deviceMod.getModel();
        boolean isEmulator = configMod.isRunningOnEmulator();

        // Devices below API 21 are rejected whatever the other checks find.
        if (deviceMod.getBuildVersionSDK() < 21) {
            Timber.e("Android too old");
            isSupported = false;
        }
        // Emulators are exempt from the USB host requirement; on a real device, a missing USB host
        // feature rejects it.
        if (!isEmulator && !isOTGSupported(this)) {
            isSupported = false;
            Timber.e("OTG not supported");
        }
        // HashMap iteration order is unspecified, but the loop only sets the flag and stops at the
        // first hit, so order does not change the result.
        for (Map.Entry<String,String> item: unsupportedModels.entrySet()) {
            String unsupportedModel = item.getKey();
            // Case-insensitive containment of the device model in the key string: model "gt-i9100"
            // becomes "GT-I9100", which the Galaxy S2 key contains, so the device is rejected. A
            // null model skips every comparison and leaves the flag unchanged.
            if (model != null && unsupportedModel.toUpperCase().contains(model.toUpperCase())) {
                isSupported = false;
                Timber.e("Model not supported");
                break;
            }

        }

        BaseFragment fragment;
        if (isSupported) {
            fragment = SupportedFragment.newInstance();
        } else {
            fragment = UnsupportedFragment.newInstance();
        }

        // replace swaps out whatever is in the container for the chosen fragment;
        // commitAllowingStateLoss lets the commit run even after the activity state was saved,
        // though the change may then be lost on restore.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commitAllowingStateLoss();

        // Runs on every creation of this activity, whether or not the device is supported.
        PurchaseReminderAlarmReceiver.setAlarm(this);

        // Messages arriving while the app is in the foreground are shown as system notifications,
        // and the device is unsubscribed while the user has notifications turned off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    /**
     * True when the package manager reports the USB host feature, which lets the device drive
     * attached USB peripherals.
     */
    public static boolean isOTGSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

}
