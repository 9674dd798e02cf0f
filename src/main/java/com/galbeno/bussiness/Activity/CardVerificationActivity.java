/*
 * Shows the membership card verification screen as two tabs, an info page and a record page, each
 * hosted as a fragment in R.id.frame_layout. initActivity attaches the info page when the screen
 * is created, reusing any page the fragment manager restored under its class-name tag. A tab click
 * recolors the two labels and underline views, then switchFragment hides the visible page and
 * shows or adds the chosen one. currentFragment is the shared state that tells switchFragment
 * which page to hide, so it has to match the page that is on screen.
 */
package com.galbeno.bussiness.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.BaseFragment;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.fragment.VerificationInfoFragment;
import com.galbeno.bussiness.fragment.VerificationNoteFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员卡验证 界面
 */
@ContentView(R.layout.activity_card_verification)
public class CardVerificationActivity extends BaseActivity {

    private static final String TAG = "CardVerificationActivit";
    @ViewInject(R.id.title_name_white)
    TextView tvTitleName;

    @ViewInject(R.id.tv_verification_info)
    TextView tvVerificationInfo;
    @ViewInject(R.id.view_verification_info)
    View viewInfo;
    @ViewInject(R.id.tv_verification_note)
    TextView tvVerificationNote;
    @ViewInject(R.id.view_verification_note)
    View viewNote;

    // 验证信息 Fragment
    VerificationInfoFragment infoFragment;
    // 验证记录 Fragment
    VerificationNoteFragment noteFragment;
    // 当前 Fragment
    BaseFragment currentFragment;
    /**
     * Holds this activity so the color lookups in onViewClick have a Context; it is set in
     * onCreate before any click can arrive.
     */
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // Has to run after super.onCreate, because that call puts restored fragments back into the
        // fragment manager before they are looked up by tag.
        initActivity();
    }

    private void initActivity(){

        tvTitleName.setText(getString(R.string.card_verification));

        // After a recreation the restored pages are found by tag, and the screen starts again on
        // the info page as its tabs do.
        infoFragment = (VerificationInfoFragment) getSupportFragmentManager().findFragmentByTag(VerificationInfoFragment.class.getName());
        noteFragment = (VerificationNoteFragment) getSupportFragmentManager().findFragmentByTag(VerificationNoteFragment.class.getName());
        if(infoFragment == null){
            infoFragment = VerificationInfoFragment.newInstance();
        }
        // isAdded stops a restored info page from being added a second time; a new page is added
        // under its class name, the same tag used by the lookup above and by switchFragment.
        if(infoFragment.isAdded() == false){
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,infoFragment,VerificationInfoFragment.class.getName()).commit();
        }
        // From here on the info page counts as the visible one, whichever page was showing before
        // the recreation.
        currentFragment = infoFragment;
        // A restored record page may still be showing, so it is hidden to leave only the info page
        // visible.
        if(noteFragment != null){
            getSupportFragmentManager().beginTransaction().hide(noteFragment).show(infoFragment).commit();
        }
    }

    /**
     * 注册点击事件的监听器
     * @param view
     */
    @Event({R.id.title_back_left,R.id.layout_verification_info,R.id.layout_verificaiton_note})
    private void onViewClick(View view){

        switch (view.getId()){
            // 验证信息界面
            case R.id.layout_verification_info:
                // The selected tab gets the orange label and a visible underline; the other
                // underline is INVISIBLE rather than GONE, so the layout keeps its space.
                tvVerificationInfo.setTextColor(ContextCompat.getColor(context,R.color.verification_orange));
                viewInfo.setVisibility(View.VISIBLE);
                tvVerificationNote.setTextColor(ContextCompat.getColor(context,R.color.verification_common));
                viewNote.setVisibility(View.INVISIBLE);
                clickInfoFragment();
                break;
            // 验证记录 界面
            case R.id.layout_verificaiton_note:
                tvVerificationInfo.setTextColor(ContextCompat.getColor(context,R.color.verification_common));
                viewInfo.setVisibility(View.INVISIBLE);
                tvVerificationNote.setTextColor(ContextCompat.getColor(context,R.color.verification_orange));
                viewNote.setVisibility(View.VISIBLE);
                clickNoteFragment();
                break;
            case R.id.title_back_left:
                finish();
                break;
        }
    }

    /**
     * 选择 InfoFragment 界面时
     */
    private void clickInfoFragment(){

        // initActivity normally sets this already; the null check keeps the path working when it
        // has not.
        if(infoFragment == null){
            infoFragment = VerificationInfoFragment.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switchFragment(transaction,infoFragment);
    }

    private void clickNoteFragment(){

        // The record page is created on its first selection and reused after that.
        if(noteFragment == null){
            noteFragment = VerificationNoteFragment.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switchFragment(transaction,noteFragment);
    }


    /**
     * 切换 Fragment 的操作
     * @param transaction
     * @param toFragment
     */
    private void switchFragment(FragmentTransaction transaction, Fragment toFragment){

        // Tapping the tab that is already shown does nothing, and the transaction the caller began
        // is then never committed.
        if(currentFragment != toFragment){

            // A page that is already attached is only unhidden, so its views and state survive tab
            // switches.
            if(toFragment.isAdded() == true){
                transaction.hide(currentFragment)
                        .show(toFragment)
                        .commit();
            }else{

                // On the first visit the page is added under its class name, which is the tag
                // initActivity uses to find it after a recreation.
                transaction.hide(currentFragment)
                        .add(R.id.frame_layout,toFragment,toFragment.getClass().getName())
                        .commit();
            }
            // toFragment has to be a BaseFragment or this cast throws; updating the field here
            // makes the next switch hide the correct page.
            currentFragment = (BaseFragment) toFragment;
        }
    }

}
