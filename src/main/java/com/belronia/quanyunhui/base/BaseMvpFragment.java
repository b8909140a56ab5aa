/*
 * Fragment counterpart that creates the presenter and model from the type arguments and attaches
 * them in onCreate, which comes before onCreateView.
 */
package com.belronia.quanyunhui.base;

import android.os.Bundle;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.cyratro.library.util.TypeUtils;

public abstract class BaseMvpFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment {

    public P mPresenter;
    public M mModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = TypeUtils.getGenericInstance(this, 0);
        mModel = TypeUtils.getGenericInstance(this, 1);
        // Attachment happens only for BaseView implementations, before initView and initData run
        // in onCreateView; onDestroy detaches it.
        if (this instanceof BaseView)
            mPresenter.attach(this, mModel);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detach();
        super.onDestroy();
    }
}
