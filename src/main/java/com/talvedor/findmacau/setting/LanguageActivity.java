/*
 * Lets the user choose the app language code among follow_system, cn, taiwan and en, and applies
 * it on save. init restores the stored choice into the radio group and languageStatus before
 * attaching the change listener. The listener then keeps languageStatus in step with the checked
 * button, and the save click passes languageStatus to UserUtils.switchLanguage.
 */
package com.talvedor.findmacau.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.UserUtils;

public class LanguageActivity extends BaseActivity {


    /*当前语言*/
    private String languageStatus;

    @BindView(R.id.language_follow_system_cb)
    RadioButton language_follow_system_cb;
    @BindView(R.id.language_zh_cb)
    RadioButton language_zh_cb;
    @BindView(R.id.language_tw_cb)
    RadioButton language_tw_cb;
    @BindView(R.id.language_en_cb)
    RadioButton language_en_cb;
    @BindView(R.id.language_rg)
    RadioGroup language_rg;

    /**
     * Instance method that starts this screen on top of the given activity with no extras.
     */
    public void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LanguageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setStatisticPagePathId(FMEventUtils.EventID.LanguagePagePathId);

        // The activity component injects into this activity before the language controls are set
        // up.
        getActivityComponent().inject(this);

        initLanguageRadioButton();


        // Registered after initLanguageRadioButton, so the restored check does not reset
        // languageStatus. Each later check maps the button id to its language code, and an unknown
        // id leaves the code unchanged.
        language_rg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.language_zh_cb:
                    languageStatus = "cn";
                    break;
                case R.id.language_tw_cb:
                    languageStatus = "taiwan";
                    break;
                case R.id.language_en_cb:
                    languageStatus = "en";
                    break;
                case R.id.language_follow_system_cb:
                    languageStatus = "follow_system";
                    break;
                default:
                    break;
            }
        });

    }

    @OnClick({R.id.language_back, R.id.language_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.language_back:
                // Back goes through onBackPressed, so an unsaved choice is dropped.
                onBackPressed();
                break;
            case R.id.language_save:
                //友盟事件纪录
                FMEventUtils.getInstance(this).onUMEvent("kMineEventKeyChangeLanguageUserClick");
                // Saving with no change passes the restored code, which is always one of the four
                // known codes.
                UserUtils.switchLanguage(this, languageStatus);
                break;
        }
    }

    /**
     * 初始化语言切换按钮
     */
    private void initLanguageRadioButton() {
        // "taiwan", "cn", "en" and "follow_system" are restored; any other stored value falls
        // back to and overwrites the stored value with "taiwan". Checking a
        // button here also fires the change listener if it is already registered, which it is not
        // yet at this point.
        String currentLanguage = UserUtils.getCurrentLanguage(this);
        switch (currentLanguage) {
            case "taiwan":
                language_tw_cb.setChecked(true);
                languageStatus = "taiwan";
                UserUtils.setCurrentLanguage(this, "taiwan");
                break;
            case "cn":
                language_zh_cb.setChecked(true);
                languageStatus = "cn";
                UserUtils.setCurrentLanguage(this, "cn");
                break;
            case "en":
                language_en_cb.setChecked(true);
                languageStatus = "en";
                UserUtils.setCurrentLanguage(this, "en");
                break;
            case "follow_system":
                language_follow_system_cb.setChecked(true);
                languageStatus = "follow_system";
                UserUtils.setCurrentLanguage(this, "follow_system");
                break;
            default:
                language_tw_cb.setChecked(true);
                languageStatus = "taiwan";
                UserUtils.setCurrentLanguage(this, "taiwan");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }
}
