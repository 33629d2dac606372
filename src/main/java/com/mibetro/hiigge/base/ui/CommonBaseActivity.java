/*
 * Hosts one BaseProjectFragment chosen from intent extras, so a fragment can open as a screen of
 * its own. onCreate builds the fragment from a router path when one is given, and otherwise by
 * reflection from a class name. It then sets the title from the title extra or the fragment's own
 * title, or hides the title bar. The fragment's class name is kept so the base class's finish
 * broadcast can target this screen by fragment, and activity results are passed on to the
 * fragment.
 */
package com.mibetro.hiigge.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.midrive.base.R;

@Route(path = "/base/common_base",extras = 5)
public class CommonBaseActivity extends BaseProjectActivity {
    private String fragmentPath;
    private String fragmentClassName;

    private BaseProjectFragment fragment = null;

    /**
     * Hides the third title bar button, moreButton2.
     */
    public void hideCommonMoreButton(){
        super.hideMoreButton2();
    }

    public String getFragmentClassName() {
        return fragmentClassName;
    }

    @Override
    public void setReturnIcon(int resID){
        super.setReturnIcon(resID);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data Intent are not forwarded; otherwise the fragment receives the
        // Intent's extras bundle, which may be null.
        if(null!=fragment && null!=data){
            fragment.onFragmentResult(requestCode,resultCode,data.getExtras());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = null;
        String path = null;
        String title = null;
        Bundle args = null;
        if(null!=getIntent()) {
            className = getIntent().getStringExtra("fragment_param_class");
            path = getIntent().getStringExtra("fragment_param_path");
            args = getIntent().getBundleExtra("fragment_param_data");
            title = getIntent().getStringExtra("fragment_param_title");

            // A non-empty path wins over the class name. When the router yields no fragment,
            // openFragmentByPath finishes the activity and fragment stays null.
            if(!TextUtils.isEmpty(path)){
                fragment = openFragmentByPath(R.id.base_content,path,args);
            }else {
                if (!TextUtils.isEmpty(className)) {
                    Class clazz = null;
                    try {
                        // Reflection needs a public no-argument constructor, and the cast needs a
                        // class that extends BaseProjectFragment. The three caught exceptions only
                        // print a trace and leave fragment null.
                        clazz = Class.forName(className);
                        fragment = (BaseProjectFragment) clazz.newInstance();
                        fragment.setArguments(args);
                        if (findFragment(fragment.getClass()) == null) {
                            loadRootFragment(R.id.base_content, fragment);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Skipped when no fragment was created. fragmentClassName then stays null, and the
            // base receiver returns early for this activity, so finish broadcasts do not close it.
            if (null!=fragment){
                fragmentPath = path;
                fragmentClassName = fragment.getClass().getName();
                AppLog.logInfoTagged("CommonBaseActivity", "onCreate fragment path == " + fragmentPath + " mFragmentClassName " + fragmentClassName);
                if (!TextUtils.isEmpty(title)){
                    setTitle(title);
                }else if (!TextUtils.isEmpty(fragment.getTitleText())){
                    setTitle(fragment.getTitleText());
                } else {
                    hideTitle();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.logInfoTagged("CommonBaseActivity", "onDestroy fragment path == " + fragmentPath + " mFragmentClassName " + fragmentClassName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logInfoTagged("CommonBaseActivity", "onPause fragment path == " + fragmentPath + " mFragmentClassName " + fragmentClassName);

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.logInfoTagged("CommonBaseActivity", "onResume fragment path == " + fragmentPath + " mFragmentClassName " + fragmentClassName);
    }

    @Override
    public void setMoreButton2Icon(int id){
        super.setMoreButton2Icon(id);
    }

    @Override
    public void setMoreButton2(int resId, View.OnClickListener onClickListener){
        super.setMoreButton2(resId,onClickListener);
    }
}
