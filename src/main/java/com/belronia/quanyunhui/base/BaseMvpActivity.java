/*
 * Activity base that builds a presenter and model from the subclass's first and second type
 * arguments through TypeUtils and attaches them before the base setup runs.
 */
package com.belronia.quanyunhui.base;

import android.os.Bundle;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.cyratro.library.util.TypeUtils;

public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {

    public P presenter;
    public M model;

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = TypeUtils.getGenericInstance(this, 0);
        model = TypeUtils.getGenericInstance(this, 1);
        // Attaching before super.onCreate makes the presenter ready when initView and initData
        // run; non-BaseView subclasses get an unattached presenter.
        if (this instanceof BaseView)
            presenter.attach(this, model);
        super.onCreate(savedInstanceState);
    }
}
