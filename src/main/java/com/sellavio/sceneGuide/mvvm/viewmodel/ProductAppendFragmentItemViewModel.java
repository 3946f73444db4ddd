/*
 * Row model for a product list that can be put into a Parcel. deleteOnClickCommand asks the parent
 * ProductAppendFragmentViewModel to delete this very row. Only the entity is parceled, written and
 * read with Java serialization, so an instance rebuilt from a parcel has a null parent and a null
 * viewModel field.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellavio.sceneGuide.mvvm.base.ItemViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;

public class ProductAppendFragmentItemViewModel extends ItemViewModel<ProductAppendFragmentViewModel> implements Parcelable {
    public ProductNewVO entity;
    public ProductAppendFragmentViewModel viewModel;
    public ProductAppendFragmentItemViewModel(ProductAppendFragmentViewModel viewModel, ProductNewVO entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }

    //删除
    public BindingCommand deleteOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.deleteItem(ProductAppendFragmentItemViewModel.this);
        }
    });
    /**
     * Reads the single serialized field in the same order writeToParcel writes it; the parent
     * passed to super is null here.
     */
    protected ProductAppendFragmentItemViewModel(Parcel in) {
        super(null);
        entity = (ProductNewVO) in.readSerializable();
    }

    public static final Creator<ProductAppendFragmentItemViewModel> CREATOR = new Creator<ProductAppendFragmentItemViewModel>() {
        @Override
        public ProductAppendFragmentItemViewModel createFromParcel(Parcel in) {
            return new ProductAppendFragmentItemViewModel(in);
        }

        @Override
        public ProductAppendFragmentItemViewModel[] newArray(int size) {
            return new ProductAppendFragmentItemViewModel[size];
        }
    };
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The entity goes in through Java serialization, so ProductNewVO and everything it
        // references must be Serializable.
        dest.writeSerializable(entity);
    }
}
