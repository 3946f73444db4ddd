/*
 * Wraps one SchemeStoreVO as a grid item that can travel in a Parcel and can ask its parent
 * SchemeAppendFragmentViewModel to remove it. Only entity is written to and read from the Parcel,
 * as a Serializable, so a copy rebuilt from a Parcel has no parent view model.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellavio.sceneGuide.mvvm.base.ItemViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;

public class SchemeAppendFragmentItemViewModel extends ItemViewModel<SchemeAppendFragmentViewModel> implements Parcelable {
    public SchemeStoreVO entity;
    //上级ViewModel
    public SchemeAppendFragmentViewModel viewModel;

    public SchemeAppendFragmentItemViewModel(SchemeAppendFragmentViewModel viewModel, SchemeStoreVO entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }

    /**
     * Reached through CREATOR. The parent stays null here, so deleteOnClickCommand works only on
     * items built with the public constructor.
     */
    protected SchemeAppendFragmentItemViewModel(Parcel in) {
        super(null);
        entity = (SchemeStoreVO) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(entity);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<SchemeAppendFragmentItemViewModel> CREATOR = new Creator<SchemeAppendFragmentItemViewModel>() {
        @Override
        public SchemeAppendFragmentItemViewModel createFromParcel(Parcel in) {
            return new SchemeAppendFragmentItemViewModel(in);
        }

        @Override
        public SchemeAppendFragmentItemViewModel[] newArray(int size) {
            return new SchemeAppendFragmentItemViewModel[size];
        }
    };

    /**
     * Passes this exact instance to deleteItem, which removes it from the parent's observableList.
     */
    public BindingCommand deleteOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.deleteItem(SchemeAppendFragmentItemViewModel.this);

        }
    });


}
