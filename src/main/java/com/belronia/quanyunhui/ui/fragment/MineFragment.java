/*
 * Shows the user's profile and membership on the "mine" screen and routes its taps to other
 * activities. A cached user snapshot from SpHelper is drawn first in initView. nowRefresh then
 * asks the presenter for fresh user info on lazy load and on each resume. onUserInfoSuccess stores
 * the result, redraws through setMineView and tells the host MainActivity whether to show its
 * membership layout. Scanning asks for the camera permission (104), opens CaptureActivity (106)
 * and passes a Base64-checked, UTF-8 decoded result to BuyVipActivity. Errors 401 and 402 send the
 * user to login or splash and close the host.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.Base64Utils;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.zxing.activity.CaptureActivity;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpFragment;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.frame.model.MineModel;
import com.belronia.quanyunhui.frame.presenter.MinePresenter;
import com.belronia.quanyunhui.ui.activity.AboutActivity;
import com.belronia.quanyunhui.ui.activity.AccountSecurityActivity;
import com.belronia.quanyunhui.ui.activity.AddressActivity;
import com.belronia.quanyunhui.ui.activity.BaoMingRecordActivity;
import com.belronia.quanyunhui.ui.activity.BuyVipActivity;
import com.belronia.quanyunhui.ui.activity.JHFKActivity;
import com.belronia.quanyunhui.ui.activity.JHVipActivity;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.NoticeActivity;
import com.belronia.quanyunhui.ui.activity.OrderListActivity;
import com.belronia.quanyunhui.ui.activity.PersonActivity;
import com.belronia.quanyunhui.ui.activity.RenewVipActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;
import com.belronia.quanyunhui.ui.activity.VipCenterActivity;
import com.belronia.quanyunhui.ui.activity.YinSiActivity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

public class MineFragment extends BaseMvpFragment<MinePresenter, MineModel> implements MineContract.View {


    @Override
    public void onAllTypeSuccess(List<AllTypeData> typeDataList) {

    }

    @Override
    public void onAllMembersSuccess(List<AllMembersData> membersData) {

    }

    @Override
    public void onAddMembersSuccess(AllMembersData allMembersData) {

    }

    @Override
    public void onTypeDetailSuccess(AllTypeData allTypeData) {

    }

    @Override
    public void onJHMainVipSuccess(CurActiveVipData curActiveVipData) {

    }

    @Override
    public void onCurActiveVipDetailSuccess(CurActiveVipData curActiveVipData) {

    }

    @Override
    public void onUpdateFaceSuccess(NewUserData newUserData) {

    }

    @Override
    public void onYouhuiByCodeSuccess(YouhuiData youhuiData) {

    }

    @Override
    public void onUploadImageSuccess(UploadImageBackData uploadImageBackData) {

    }

    @Override
    public void onUpdateAlipaySuccess(UpdateAlipayData updateAlipayData) {

    }

    @Override
    public void onNewPaySuccess(ReNewPayData reNewPayData) {

    }

    @Override
    public void onRenewPaySuccess(ReNewPayData reNewPayData) {
    }

    /**
     * ButterKnife fills these fields by view id. setMineView and onClick read them, so they must
     * be bound before either runs.
     */
    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.iv_vip_time_right)
    ImageView iv_vip_time_right;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ll_btn_open_vip)
    LinearLayout ll_btn_open_vip;

    @BindView(R.id.tv_vip_type)
    TextView tv_vip_type;

    @BindView(R.id.tv_vip_time)
    TextView tv_vip_time;

    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.rl_vip_center)
    RelativeLayout rl_vip_center;

    @BindView(R.id.tv_face_status)
    TextView tv_face_status;
    @BindView(R.id.rl_account_safe)
    RelativeLayout rl_account_safe;
    @BindView(R.id.rl_jhfk)
    RelativeLayout rl_jhfk;
    @BindView(R.id.rl_zcys)
    RelativeLayout rl_zcys;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;

    /**
     * Red dot, shown only while the user has at least one unread message.
     */
    @BindView(R.id.mine_mes_red)
    View messageRed;

    /**
     * Latest user snapshot: loaded from the "user_data" cache in initView and replaced on each
     * successful user-info response. While it is null, setMineView draws nothing and the
     * open-membership button does nothing.
     */
    private NewUserData newUserData;

    /**
     * Accepts only the standard Base64 alphabet in whole groups of four characters, and only the
     * last group may end in one or two '='. For example "QUJD" and "QQ==" match, "QUJ" fails for
     * its length, and URL-safe '-' or '_' and line breaks fail.
     */
    private boolean isBase64(String text) {
        String regex = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(regex, text);
    }

    /**
     * Picks one of three layouts: an active member, a pending (bought but not yet activated)
     * membership, or no membership. After that it sets the unread-message dot. The face labels
     * written here are read back as state by onClick.
     */
    private void setMineView() {
        if (newUserData != null) {

            // With no avatar URL, an empty URL is still passed so the default header placeholder
            // is drawn.
            if (newUserData.getAvatar() != null && !TextUtils.isEmpty(newUserData.getAvatar().getUrl())) {
                ImageLoader.loadWithPlaceholder(mContext, newUserData.getAvatar().getUrl(), iv_header, R.mipmap.ic_default_header);
            } else {
                ImageLoader.loadWithPlaceholder(mContext, "", iv_header, R.mipmap.ic_default_header);

            }
            // Clips the avatar to an oval on API 21 and later; older devices show it unclipped.
            // The size is read when the outline is requested, so it uses the laid-out width and
            // height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setOval(0, 0, iv_header.getWidth(), iv_header.getHeight());
                    }
                };
                iv_header.setOutlineProvider(viewOutlineProvider);
                iv_header.setClipToOutline(true);
            }


            // Falls back to a "no nickname yet" label when the nickname is null or empty.
            tv_name.setText(TextUtils.isEmpty(newUserData.getNickname()) ? "暂无昵称" : newUserData.getNickname());
            tv_phone_number.setText(newUserData.getMobile());
            // Active member: an is_master value of 1 labels a main card; any other value labels a
            // secondary card.
            if (newUserData.getActive_member() != null) {
                if (newUserData.getActive_member().getIs_master() == 1) {
                    tv_vip_type.setText("主卡会员");
                } else {
                    tv_vip_type.setText("副卡会员");
                }
                String timeStr = "";
                // Keeps only the first 10 characters of end_time and adds the expiry suffix. A
                // 19-character timestamp gives its first 10 characters plus the suffix; a string
                // of 10 characters or fewer leaves the text empty.
                if (!TextUtils.isEmpty(newUserData.getActive_member().getEnd_time()) && newUserData.getActive_member().getEnd_time().length() > 10) {
                    timeStr = newUserData.getActive_member().getEnd_time().substring(0, 10) + "到期";
                }
                // The expiry text and arrow appear only when is_open is 1; otherwise the arrow is
                // hidden and the text cleared.
                if (newUserData.getActive_member() != null && newUserData.getActive_member().getIs_open() == 1) {
                    tv_vip_time.setText(timeStr);

                    iv_vip_time_right.setVisibility(View.VISIBLE);

                } else {
                    iv_vip_time_right.setVisibility(View.GONE);
                    tv_vip_time.setText("");
                }

                tv_open_vip.setText("续费会员");

                // Members get the membership centre entry, and the secondary-card activation entry
                // is hidden.
                rl_jhfk.setVisibility(View.GONE);
                rl_vip_center.setVisibility(View.VISIBLE);
                // face_status must be non-null, because a Java switch on a null String throws
                // NullPointerException.
                String face_status = newUserData.getActive_member().getFace_status();
                switch (face_status) {

                    // The exact label strings set in this switch are compared in onClick's
                    // rl_vip_center case. Changing one text changes where that tap leads.
                    case "pending"://设置中
                        // A pending face status with no ID card on file still shows "set face",
                        // which routes the tap to activation instead of the membership centre.
                        if (TextUtils.isEmpty(newUserData.getActive_member().getId_card())) {
                            tv_face_status.setText("设置面容");
                        } else {
                            tv_face_status.setText("面容设置中");
                        }

                        break;
                    case "resume"://已设置
                        tv_face_status.setText("");

                        break;

                    case "refuse"://错误
                        tv_face_status.setText("面容设置失败");

                        break;
                    default://未设置
                        tv_face_status.setText("设置面容");

                        break;
                }
            } else if (newUserData.getPending_active_member_orders() != null
                    && newUserData.getPending_active_member_orders().size() > 0) {
                // Only the first pending order is read, both for its end time and below.
                tv_vip_type.setText("会员待激活");

                String timeStr = "";
                if (!TextUtils.isEmpty(newUserData.getPending_active_member_orders().get(0).getMember_end_time()) && newUserData.getPending_active_member_orders().get(0).getMember_end_time().length() > 10) {
                    timeStr = newUserData.getPending_active_member_orders().get(0).getMember_end_time().substring(0, 10) + "到期";
                }
                if (newUserData.getActive_member() != null && newUserData.getActive_member().getIs_open() == 1) {
                    tv_vip_time.setText(timeStr);

                    iv_vip_time_right.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_time_right.setVisibility(View.GONE);
                    tv_vip_time.setText("");
                }
                tv_open_vip.setText("续费会员");

                rl_jhfk.setVisibility(View.GONE);
                rl_vip_center.setVisibility(View.VISIBLE);
                // The "set face" label makes a tap on the membership centre open JHVipActivity to
                // activate the pending membership.
                tv_face_status.setText("设置面容");

            } else {
                // Non-members see a promotional line and the open-membership label. The
                // secondary-card activation entry is shown and the membership centre hidden.
                tv_vip_time.setText("成为会员，体验场馆各种项目");

                iv_vip_time_right.setVisibility(View.GONE);
                tv_open_vip.setText("开通会员");
                rl_jhfk.setVisibility(View.VISIBLE);
                rl_vip_center.setVisibility(View.GONE);
            }


            if (newUserData.getUn_read_user_messages() != null && newUserData.getUn_read_user_messages().size() > 0) {
                messageRed.setVisibility(View.VISIBLE);
            } else {
                messageRed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View v) {
        // Passes false to the status-bar style for this screen.
        StatusBarUtils.setStatusBarStyle(getActivity(), false);

        // Draws the cached snapshot at once so the screen is filled before the network reply
        // arrives.
        newUserData = SpHelper.getObject("user_data", NewUserData.class);
        setMineView();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // onResume also calls nowRefresh, so returning to the screen fetches user info again.
        nowRefresh();
    }


    /**
     * The loading dialog shown here is hidden again in onUserInfoSuccess or onResponseError.
     */
    public void nowRefresh() {
        showDialogLoading(R.string.loading);
        mPresenter.requestUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        nowRefresh();
    }

    @OnClick({R.id.iv_scan, R.id.ll_my_address, R.id.ll_btn_open_vip, R.id.ll_order, R.id.ll_person, R.id.rl_account_safe, R.id.ll_notice, R.id.rl_vip_center, R.id.rl_zcys, R.id.rl_about, R.id.rl_jhfk, R.id.ll_baoming_record})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_btn_open_vip:
                // Ignores the tap until some user data has been loaded.
                if (newUserData == null) break;
                // Uses the same three cases as setMineView: an active member renews, a pending
                // order only gets a toast asking to activate first, and anyone else buys.
                if (newUserData.getActive_member() != null) {//续费
                    startActivity(new Intent(getActivity(), RenewVipActivity.class));
                } else if (newUserData.getPending_active_member_orders() != null
                        && newUserData.getPending_active_member_orders().size() > 0) {
                    ToastUtils.showToast(getActivity(), "您有待激活会员，请先激活");
                } else {//开通
                    intent = new Intent(getActivity(), BuyVipActivity.class);
                    // The buy screen gets type "0" on this path and type "1" from a scanned code
                    // in onActivityResult.
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                break;
            case R.id.rl_account_safe:
                startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                break;
            case R.id.iv_scan:
                // The grant arrives in onHasPermissions with request code 104, which then opens
                // the scanner.
                requestPermission(104, Manifest.permission.CAMERA);
                break;

            case R.id.rl_zcys:
                intent = new Intent(getActivity(), YinSiActivity.class);
                // The privacy entry opens YinSiActivity with article "privacy".
                intent.putExtra("article", "privacy");//  agreement  privacy
                startActivity(intent);
                break;

            case R.id.rl_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                // The about entry passes article "agreement" to AboutActivity.
                intent.putExtra("article", "agreement");//  agreement  privacy
                startActivity(intent);
                break;
            case R.id.ll_person:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.ll_my_address:
                intent = new Intent(getActivity(), AddressActivity.class);
                // fromPage "mine" tells AddressActivity where it was opened from.
                intent.putExtra("fromPage", "mine");
                startActivity(intent);
                break;
            case R.id.ll_notice:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;

            case R.id.rl_vip_center:
                // Routing uses the label text set by setMineView. "Set face" or "face setup
                // failed" opens activation for result 114. "In progress" passes status pending to
                // the membership centre, and any other text passes resume.
                String faceStatus = tv_face_status.getText().toString();
                if (faceStatus.equals("设置面容") || faceStatus.equals("面容设置失败")) {
                    startActivityForResult(new Intent(getActivity(), JHVipActivity.class), 114);
                } else {
                    intent = new Intent(getActivity(), VipCenterActivity.class);
                    //pending 设置中
                    //resume  已设置
                    //refuse 失败
                    if (faceStatus.equals("面容设置中")) {
                        intent.putExtra("status", "pending");
                    } else {
                        intent.putExtra("status", "resume");
                    }

                    startActivity(intent);
                }
                break;
            case R.id.rl_jhfk://激活副卡

                startActivity(new Intent(getActivity(), JHFKActivity.class));

                break;
            case R.id.ll_baoming_record:
                startActivity(new Intent(getActivity(), BaoMingRecordActivity.class));
                break;
        }
    }

    /**
     * Always hides the loading dialog first. The casts below need the host to be a MainActivity
     * and the fragment to still be attached.
     */
    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        // 401 shows an expired-login toast, opens LoginActivity and closes the host through
        // exitApp.
        if (code == 401) {//token 过期
            ToastUtils.showToast(getActivity(), "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);

            ((MainActivity) getActivity()).exitApp();
        } else if (code == 402) {//服务器异常
            // 402 shows a server-error toast, restarts from SplashActivity and closes the host
            // through exitApp.
            ToastUtils.showToast(getActivity(), "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), SplashActivity.class);
            startActivity(intent);

            ((MainActivity) getActivity()).exitApp();
        } else {
            // Any other code just shows the server's message.
            ToastUtils.showToast(getActivity(), msg);
        }


    }

    /**
     * Sets whether MainActivity shows its membership layout: shown for an active member or at
     * least one pending order, hidden otherwise.
     */
    @Override
    public void onUserInfoSuccess(NewUserData newUserData) {
        // The dialog is hidden before the attachment check, so it never stays up when the fragment
        // has been detached.
        hideDialogLoading();

        // When detached, the response is dropped entirely: no cache write and no redraw.
        if (getActivity() == null) {
            return;
        }

        //如果会员，或者有正在购买的会员，则有底部bar
        if (newUserData.getActive_member() != null ||
                (newUserData.getPending_active_member_orders() != null
                        && newUserData.getPending_active_member_orders().size() > 0)) {

            ((MainActivity) getActivity()).updateVipLayoutVisibility(true);

        } else {
            ((MainActivity) getActivity()).updateVipLayoutVisibility(false);
        }
        // Saved under the same "user_data" key that initView reads, so the next start draws this
        // snapshot.
        SpHelper.saveObject("user_data", newUserData);
        this.newUserData = newUserData;
        setMineView();
    }

    @Override
    public void onActiveSecCardSuccess(NewUserData newUserData) {

    }


    @Override
    public void onHasPermissions(int requestCode) throws SecurityException {
        // Only the scan request (104) is handled; its result comes back to onActivityResult with
        // request code 106.
        if (requestCode == 104) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, 106);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan needs a non-null Intent carrying a "result" extra.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            String result = data.getStringExtra("result");
            // Empty or non-Base64 text only shows an invalid-QR-code toast, and nothing is opened.
            if (TextUtils.isEmpty(result) || !isBase64(result)) {
                ToastUtils.showToast(getActivity(), "无效二维码");
                return;
            }

            String decodedString = null;
            try {
                // The decoded bytes are read as UTF-8 and passed unparsed as "scan_json", with
                // type "1" marking the scan path.
                decodedString = new String(Base64Utils.decode(result == null ? "" : result), StandardCharsets.UTF_8);
                Intent intent = new Intent(getActivity(), BuyVipActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("scan_json", decodedString);
                startActivity(intent);
            } catch (UnsupportedEncodingException e) {
                // Base64Utils.decode declares UnsupportedEncodingException. If it is thrown, the
                // stack trace is printed and no screen opens.
                e.printStackTrace();
            }

        } else if (resultCode == 114) {
            // Runs for any result carrying resultCode 114 that is not a successful scan, whatever
            // the request code, and reloads the user info.
            LogUtils.log("激活会员，刷新我的页面");
            nowRefresh();
        }
    }
}
