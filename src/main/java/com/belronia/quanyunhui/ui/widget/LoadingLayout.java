/*
 * Overlays content with one of three states: a spinning loading icon, an error or empty panel with
 * optional cancel and confirm buttons, or nothing, in which case the whole view hides. The
 * constructor inflates the layout into this view and applies the XML attributes for the icon,
 * message and button labels. It then routes clicks to this class and starts hidden. Callers switch
 * states with setStatue, and button taps are forwarded to whichever listeners the setters stored.
 */
package com.belronia.quanyunhui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belronia.quanyunhui.R;

/**
 * 加载框布局【栗子】
 */

public class LoadingLayout extends LinearLayout implements View.OnClickListener {
    /**
     * 加载中
     */
    public static final int STATUS_LOADING = 0;

    /**
     * 加载失败
     */
    public static final int STATUS_ERROR = 1;

    /**
     * 暂无数据
     */
    public static final int STATUS_EMPTY = 2;

    /**
     * 隐藏
     */
    public static final int STATUS_HIDDEN = 3;

    /**
     * Inflating with this view as the parent attaches the layout and returns this view itself, so
     * the lookups below search its newly added children.
     */
    private View rootView;

    /**
     * 加载样式
     */
    private Animation loadingAnimation;

    /**
     * 加载中的动画图标
     */
    private ImageView loadingIcon;

    /**
     * 显示加载中的文字
     */
    private TextView loadingText;

    /**
     * 加载失败或者加载为空的图标
     */
    private ImageView errorIcon;

    /**
     * 显示正在加载的LinearLayout布局
     */
    private LinearLayout loadingLayout;

    /**
     * 显示加载失败或者加载为空的RelativeLayout布局
     */
    private RelativeLayout errorLayout;

    /**
     * 取消按钮
     */
    private Button negativeButton;

    /**
     * 确定按钮
     */
    private Button positiveButton;

    /**
     * 显示加载失败或者加载为空的TextView
     */
    private TextView errorText;

    /**
     * 加载失败显示的图片
     */
    private int errorIconRes;
    /**
     * 加载为空
     */
    private String errorMessage;

    /**
     * 取消提示文字
     */
    private String negativeText;

    /**
     * 确定提示文字
     */
    private String positiveText;

    /**
     * Both shorter constructors chain to the three-argument one, which does all the inflation and
     * wiring.
     */
    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These start as null, and a button tapped without a listener does nothing.
     */
    private NegativeListener negativeListener;
    private PositiveListener positiveListener;

    /**
     * 可以在XML里设置样式
     *
     * @param context
     * @param attrs
     */
    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.layout_loading, this);
        loadingIcon = rootView.findViewById(R.id.iv_loading);
        loadingText = rootView.findViewById(R.id.tv_loading);
        errorIcon = rootView.findViewById(R.id.iv_error);
        loadingLayout = rootView.findViewById(R.id.ll_loading);
        errorLayout = rootView.findViewById(R.id.rl_error);
        negativeButton = rootView.findViewById(R.id.btn_action_negative);
        positiveButton = rootView.findViewById(R.id.btn_action_positive);
        errorText = rootView.findViewById(R.id.tv_error);

        // The values are read below by raw index 0 to 3, so they depend on the attribute order in
        // the LoadingLayout styleable array.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyle, 0);

        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_footer_loading);
        // Falls back to the empty-list image when the icon attribute is absent.
        errorIconRes = array.getResourceId(0, R.mipmap.ic_product_list_null);
        errorMessage = array.getString(1);
        negativeText = array.getString(2);
        positiveText = array.getString(3);
        array.recycle();

        // A missing attribute leaves the text, icon or label from the layout file in place.
        if (errorMessage != null) {
            errorText.setText(errorMessage);
        }

        if (errorIconRes != 0) {
            errorIcon.setImageResource(errorIconRes);
        }

        if (negativeText != null) {
            negativeButton.setText(negativeText);
        }

        if (positiveText != null) {
            positiveButton.setText(positiveText);
        }

        //错误布局监听

        errorLayout.setOnClickListener(this);
        // Registering the error panel makes it clickable, so taps on it stop there. onClick has no
        // case for the panel, though, so those taps do nothing.
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        // Starts hidden, so the host content shows until a caller asks for loading, error or
        // empty.
        setStatue(LoadingLayout.STATUS_HIDDEN);//隐藏
    }

    /**
     * 预设置错误文字和图片
     * @param msg
     * @param resId
     */
    public void setErrorTextAndIcon(String msg, int resId) {
        // Both values are needed: if the text is null or the id is 0, neither the text nor the
        // icon changes.
        if(msg != null && resId != 0) {
            errorText.setText(msg);
            errorIcon.setImageResource(resId);
        }
    }

    public void setLoadingText(String msg) {
        if (msg != null) {
            loadingText.setText(msg);
        }
    }

    /**
     * 预设取消按钮
     * @param negativeText
     */
    public void setActionNegativeButton(String negativeText) {
        // Goes through setNegativeButton with no listener, so it shows and labels the button but
        // keeps any listener already stored. A null label hides the button.
        setNegativeButton(negativeText, null);
    }

    /**
     * 预设确定按钮
     * @param positiveText
     */
    public void setActionPositiveButton(String positiveText) {
        setPositiveButton(positiveText, null);
    }

    /**
     * Replaces the stored listener outright, null included, whereas setNegativeButton never clears
     * it.
     */
    public void setOnActionNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setOnActionPositiveListener(PositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * A non-null label shows the button and sets its text, and the listener is stored only if it
     * is non-null. A null label hides the button and keeps the stored listener.
     */
    public void setNegativeButton(String negativeText, NegativeListener negativeListener) {
        if(negativeText != null) {
            negativeButton.setVisibility(VISIBLE);
            negativeButton.setText(negativeText);
            if(negativeListener != null) {
                this.negativeListener = negativeListener;
            }
        } else {
            negativeButton.setVisibility(GONE);
        }
    }

    public void setPositiveButton(String positiveText, PositiveListener positiveListener) {
        if(positiveText != null) {
            positiveButton.setVisibility(VISIBLE);
            positiveButton.setText(positiveText);
            if(positiveListener != null) {
                this.positiveListener = positiveListener;
            }
        } else {
            positiveButton.setVisibility(GONE);
        }
    }

    /**
     * 设置布局内容
     * @param statue 状态
     */
    public void setStatue(int statue) {
        // Loading shows the spinner panel and restarts its animation. Any value other than
        // LOADING, ERROR or EMPTY falls to the hidden branch at the end.
        if (statue == STATUS_LOADING) {
            errorLayout.setVisibility(GONE);
            loadingLayout.setVisibility(VISIBLE);
            loadingIcon.setVisibility(View.VISIBLE);
            loadingIcon.startAnimation(loadingAnimation);
            setVisibility(VISIBLE);
        } else if (statue == STATUS_ERROR) {
            // Clearing the animation stops the spin before the icon is hidden. ERROR and EMPTY run
            // the same steps, so the panel shows whatever text and icon were set last.
            loadingIcon.setAnimation(null);
            loadingIcon.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
            setVisibility(VISIBLE);
        } else if (statue == STATUS_EMPTY) {
            loadingIcon.setAnimation(null);
            loadingIcon.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
            setVisibility(VISIBLE);
        } else {
            //加载完成后正常显示内容
            loadingIcon.setAnimation(null);
            loadingIcon.setVisibility(GONE);
            // This branch leaves the inner panels as they were and hides the whole view; the next
            // state call sets them again.
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two action buttons have cases here, and any other registered view falls to
        // default.
        switch (view.getId()) {
            case R.id.btn_action_negative:
                if(negativeListener != null) {
                    negativeListener.onNegativeAction();
                }
                break;
            case R.id.btn_action_positive:
                if(positiveListener != null) {
                    positiveListener.onPositiveAction();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击监听器
     */
    public interface PositiveListener {
        void onPositiveAction();
    }

    /**
     * 点击监听器
     */
    public interface NegativeListener{
        /**
         * Called from onClick on the UI thread when the matching button is tapped.
         */
        void onNegativeAction();
    }
}
