/*
 * Asks for consent to the agreement and the policy before the app can be used. Each link opens a
 * web page on top of the dialog, and only the two answer buttons close it.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;

/**
 * First-start consent to the service agreement and the privacy policy. LoginActivity shows it
 * until "isShowSecret" in the "hasShow" preferences is true; agreeing sets it, refusing closes the
 * app's screen.
 */
public class SecretDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        // getDialog() is null when the fragment is shown as an embedded view instead of a dialog,
        // so the window setup is skipped in that case.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        }
        View rootView = inflater.inflate(R.layout.layout_dialogfragment_secret, container, false);
        rootView.findViewById(R.id.serviceAgreement).setOnClickListener(v ->
                openPage("用户服务协议", "https://app-site.example/app/fuwu/index.html"));
        rootView.findViewById(R.id.privacyPolicy).setOnClickListener(v ->
                openPage("隐私政策", "https://app-site.example/app/yinsi/index.html"));
        rootView.findViewById(R.id.agreeButton).setOnClickListener(v -> {
            // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the flag is stored
            // before the dialog closes.
            requireContext().getSharedPreferences("hasShow", 0).edit().putBoolean("isShowSecret", true).commit();
            dismiss();
        });
        rootView.findViewById(R.id.disagreeButton).setOnClickListener(v -> {
            // The dialog is dismissed first, then the host activity is finished.
            dismiss();
            requireActivity().finish();
        });
        return rootView;
    }

    /**
     * Opens WebViewActivity with the given title and url extras. The dialog stays open underneath.
     */
    private void openPage(String title, String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
