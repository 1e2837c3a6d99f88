// Stand-in for the maker's tool SDK AbstractActivity: inflates the subclass's view binding, then calls initView and initData.
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

public abstract class AbstractActivity<T extends ViewBinding> extends AppCompatActivity {
    protected T binding;

    public abstract T getBinding(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }
}
