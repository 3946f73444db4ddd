/*
 * Screen state for setting a classification link. The classify, number and sort-rule commands each
 * post true to their own LiveData, so the observing view can open the matching dialog. Confirm
 * posts true to confirm, and cancel finishes the screen. This class never writes the three *Append
 * fields.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;

public class ClassifySortViewModel extends BaseViewModel {

    public MutableLiveData<String> title = new MutableLiveData<>();

    public MutableLiveData<Boolean> showClassifyDialog = new MutableLiveData<>();
    public MutableLiveData<Boolean> numberDialog = new MutableLiveData<>();
    public MutableLiveData<Boolean> sortRegulationDialog = new MutableLiveData<>();

    public MutableLiveData<String> classifyAppend = new MutableLiveData<>();
    public MutableLiveData<String> numberAppend = new MutableLiveData<>();
    public MutableLiveData<String> sortAppend = new MutableLiveData<>();

    public MutableLiveData<Boolean> confirm = new MutableLiveData<>();

    /**
     * LiveData delivers each post even when the value is again true, so repeated taps reopen the
     * dialog.
     */
    public BindingCommand classifyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showClassifyDialog.postValue(true);
        }
    });

    public BindingCommand numberCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            numberDialog.postValue(true);
        }
    });

    public BindingCommand sortRegulationCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            sortRegulationDialog.postValue(true);
        }
    });

    public BindingCommand cancelCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // finish comes from BaseViewModel and closes the screen without touching any of the
            // fields.
            finish();
        }
    });
    public BindingCommand confirmCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            confirm.postValue(true);
        }
    });

    public ClassifySortViewModel(Application application) {
        super(application);
        // setValue must run on the main thread, so the view model has to be built there for this
        // title assignment to work.
        title.setValue("设置分类链接");

    }

}
