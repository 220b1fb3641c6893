/*
 * Manages up to three emergency contacts kept on the server, and offers confirm dialogs that open
 * the dialer for the traffic-accident and first-aid numbers. initData fetches the contact list
 * with getSos, and the list is fetched again after an edit or a delete. Each reply comes back
 * through onResult, which refills contactsBeanList, the same list the adapter was built on. Adding
 * and editing happen in SosEditActivity, started for a result. Deleting goes through a confirm
 * dialog and uses the position stored by the last item click.
 */
package com.altator.travel.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.SosItemOnClickListener;
import com.altator.travel.dialog.DialogUtils;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.gson.AddSos;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.java_json_rpc.postmodel.DelSos;
import com.altator.travel.java_json_rpc.postmodel.UpdateSos;
import com.altator.travel.listener.PublicDialogListener;
import com.altator.travel.model.adapter.SosListAdapter;
import com.altator.travel.model.entity.contacts;
import com.altator.travel.network.Type;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.NetWorkUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//安全守护者设置
public class SosSetActivity extends BaseActivity implements View.OnClickListener, SosItemOnClickListener,
        MySeekBar.ProgressChangeListener,PublicDialogListener, Result {
    private LinearLayout mLinAddParent;
    private TextView mTvTitle;
    private ImageView mImageViewBack;
    private MyListView mListView;
    private ImageView mImageViewAdd;
    private SosListAdapter mAdapter;
    private int heightPixels;
    MySeekBar mySeekBar;

    /**
     * Request codes handed to DialogUtils and passed back to onNegativeButton and
     * onPositiveButton, which switch on them to tell the dialogs apart.
     */
    private final int SAVE_DIALOG_TYPE = 1;
    private final int DELETE_DIALOG_TYPE = 2;

    /**
     * Builders for the 122 and 120 call dialogs, set up once in initView; call122 and call120
     * create the dialogs from them on first use.
     */
    private PublicDialog.Builder builder1, builder2;

    private PublicDialog publicDialog1, publicDialog2, mDeleteDialog;
    /**
     * Index of the contact whose edit or delete icon was tapped last; the delete confirmation
     * reads the phone number at this index, so an item click must come before it.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLinAddParent = findViewById(R.id.mLinAddParent);
        mySeekBar = findViewById(R.id.myseekbar);
        mySeekBar.setOnProgressChangeListener(this);
        mySeekBar.setProgress(0);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mListView = findViewById(R.id.mListView);
        mTvTitle.setText(getResources().getString(R.string.sos_set));
        mImageViewBack.setOnClickListener(this);

        //设置listview的数据
        mAdapter = new SosListAdapter(contactsBeanList, this, this);
        // The adapter holds the same list instance as contactsBeanList, so updateSos only refills
        // that list and notifies. Field initializers have already run, so the list is empty but
        // not null here.
        mListView.setAdapter(mAdapter);

        //判断紧急联系人上限
        isShowAdd();

        // In these dialogs the negative button carries the confirm label and the positive one
        // cancels, so the dial action sits on setNegativeButton.
        builder1 = new PublicDialog.Builder(this, "是否拨打交通事故报警电话");
        builder1.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // presses call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone_122)));
                startActivity(intent);
            }
        });
        builder1.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder2 = new PublicDialog.Builder(this, "是否拨打急救中心电话");
        builder2.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone_120)));
                startActivity(intent);
            }
        });
        builder2.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });


    }

    @Override
    protected void initData() {
        // Without a network only a toast is shown and the list stays empty; otherwise the reply
        // arrives later through onResult under the name getSos.
        if (NetWorkUtils.getNetStatus(this)) {
            netWorkRequest.post("getSos", Share.getInstance(this).getToken());
        } else {
            ToastUtil.showToast(this, "网络异常");
        }

    }

    //添加紧急联系人
    public void add(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        heightPixels = dm.heightPixels;
        // The limit is three contacts, the same bound isShowAdd uses to hide the add row; this
        // check also stops a tap that arrives with three entries. A false Utils.selfCheck returns
        // without any message.
        if (contactsBeanList.size() >= 3) {
            ToastUtil.showToast(this, "紧急联系人已达上限");
            return;
        } else {
            if (!Utils.selfCheck()) return;
        }
        //添加的时候传一个标志位标明是添加还是修改，因为要重用一个界面
        Intent intent = new Intent(this, SosEditActivity.class);

        // isEditAdd 1 marks an add with empty name and phone, while onItemClickListener passes 0
        // with the current values for an edit; both use REQUEST, so onActivityResult treats them
        // alike.
        intent.putExtra("isEditAdd", 1);
        intent.putExtra("name", "");
        intent.putExtra("phone", "");
        startActivityForResult(intent, REQUEST);
    }
    /**
     * Both codes must match in onActivityResult; a result with any other code from SosEditActivity
     * leaves the list as it is.
     */
    private final int REQUEST = 101;// 跳转到编辑联系人界面标识码
    private final int RESULT = 102;// 从编辑联系人界面返回标识码

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mImageViewBack) {//返回
            finish();
        }
    }

    /**
     * Shows the add row while fewer than three contacts exist: with two contacts it stays visible,
     * with three it is hidden. Runs again after each list update.
     */
    private void isShowAdd() {
        if (contactsBeanList.size() < 3) {
            mLinAddParent.setVisibility(View.VISIBLE);
        } else {
            mLinAddParent.setVisibility(View.GONE);
        }
    }

    List<AddSos.DataBean> contactsBeanList = new ArrayList<>();
    private final int addSoS = 1;
    private final int changeSoS = 2;

    @Override
    public void onItemClickListener(int id, final int position) {
        // Stored before the switch so the delete confirmation, which arrives later through
        // onNegativeButton, knows which contact is meant.
        this.position = position;
        switch (id) {
            case Type.SOS_EDIT:
                if (!Utils.selfCheck()) return;

                Intent intent = new Intent(this, SosEditActivity.class);
                intent.putExtra("isEditAdd", 0);
                // Name and phone are read by position from contactsBeanList, which must still
                // match the rows the adapter shows.
                intent.putExtra("name", contactsBeanList.get(position).getName());
                intent.putExtra("phone", contactsBeanList.get(position).getPhone());
                startActivityForResult(intent, REQUEST);

                break;
            case Type.SOS_DELETE:
                // DELETE_DIALOG_TYPE sends the confirmation to the delete branch of onNegativeButton.
                mDeleteDialog = new DialogUtils().showAlertDialog(this, "删除此联系人", DELETE_DIALOG_TYPE, this);
                mDeleteDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from SosEditActivity with RESULT and isRefresh set to true leads to a
        // reload; the new data then flows through onResult into updateSos.
        if (requestCode == REQUEST && resultCode == RESULT) {
            if (data == null)
                return;
            //是否有联系人更新
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                if (NetWorkUtils.getNetStatus(this)) {
                    netWorkRequest.post("getSos", Share.getInstance(this).getToken());
                } else {
                    ToastUtil.showToast(this, "网络异常");
                }
            }
        }

    }


    /**
     * 设置联系人相关信息
     *
     * @param type     类型1，添加，2，修改
     * @param position 要修改的position
     */
    private void setSosUser(String name, String phone, int type, int position, DialogInterface dialog) {
        if (!name.equals("")) {
            if (Utils.phoneLegal(phone)) {
                if (type == changeSoS) {
                    String mPhone = contactsBeanList.get(position).getPhone();
                    netWorkRequest.post("updateSos", new UpdateSos(Share.getInstance(this).getToken(), mPhone, name, phone));
                } else if (type == addSoS) {
                    netWorkRequest.post("addSos", new com.altator.travel.java_json_rpc.postmodel.AddSos(Share.getInstance(this).getToken(),
                            name, phone));
                }
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            } else {
                ToastUtil.showToast(this, "手机号格式不正确");
            }
        } else {
            ToastUtil.showToast(this, "姓名不能为空");
        }
    }

    @Override
    public void onProgressChange(int newProgressPosition, int oldProgressPosition) {
    }


    //拨打122按钮的点击事件
    public void call122(View view) {
        // Built once on the first tap and then reused; the isShowing check means a second tap
        // while the dialog is open does nothing.
        if (publicDialog1 == null) {
            publicDialog1 = builder1.create();
            publicDialog1.show();
        } else {
            if (!publicDialog1.isShowing()) {
                publicDialog1.show();
            }
        }
    }

    //拨打120按钮的点击事件
    public void call120(View view) {
        if (publicDialog2 == null) {
            publicDialog2 = builder2.create();
            publicDialog2.show();
        } else {
            if (!publicDialog2.isShowing()) {
                publicDialog2.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onNegativeButton(int requestCode) {
        switch (requestCode) {
            case SAVE_DIALOG_TYPE:
                List<contacts> data = new ArrayList<>();
                for (int i = 0; i < contactsBeanList.size(); i++) {
                    data.add(new contacts(contactsBeanList.get(i).getName(), contactsBeanList.get(i).getPhone()));
                }
                break;
            case DELETE_DIALOG_TYPE:
                // The server is told which contact to delete by its phone number at the stored
                // position. The local list only changes when the delSos reply triggers a fresh
                // getSos.
                netWorkRequest.post("delSos", new DelSos(Share.getInstance(this).getToken(),
                        contactsBeanList.get(position).getPhone()));
                mDeleteDialog.dismiss();
                break;
        }
    }

    @Override
    public void onPositiveButton(int requestCode) {
        switch (requestCode) {
            case SAVE_DIALOG_TYPE:
                finish();
                break;
            // Cancel only dismisses the dialog; position keeps its value until the next item
            // click.
            case DELETE_DIALOG_TYPE:
                mDeleteDialog.dismiss();
                break;
        }
    }


    @Override
    public void onResult(String interfaceName, Object result) {
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(result.toString() + "= result.toString()");
        // Only getSos, delSos and v20userSendSos are handled here; any other interface name,
        // including addSos and updateSos, falls through with no effect.
        switch (interfaceName) {
            case "getSos":
                //紧急联系人列表
                updateSos((AddSos) result);
                break;
            case "delSos":
                // The server has deleted the contact: the list is reloaded.
                netWorkRequest.post("getSos", Share.getInstance(this).getToken());
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
            default:
                break;
        }
    }

    private void updateSos(AddSos result) {
        // A non-empty reply replaces the whole list and stores true through putEmergency. An empty
        // reply stores false and leaves contactsBeanList as it was. In both cases the adapter and
        // the add row are refreshed afterwards.
        if (result.getData().size() > 0) {
            Share.getInstance(this).putEmergency(true);
            contactsBeanList.clear();
            contactsBeanList.addAll(result.getData());
        } else {
            Share.getInstance(this).putEmergency(false);
        }
        mAdapter.notifyDataSetChanged();
        isShowAdd();
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        String message = jsonRpcException.getMessage();
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage");
        // Shared codes go to BaseActivity first. The second switch still runs for every code, but
        // none of the codes in this group match it.
        switch (code) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                super.onApiFail(interfaceName, jsonRpcException);
                break;
        }
        // A failed addSos, delSos or updateSos only shows a toast for its listed codes; no reload
        // is requested, so contactsBeanList stays unchanged.
        switch (interfaceName) {
            case "addSos":
                if (code == 30115) {
                    ToastUtil.showToast(this, "紧急联系人数量已达上限");
                }
                if (code == 30003) {
                    ToastUtil.showToast(this, "手机号已存在");
                }
                break;
            case "delSos":
                if (code == 30116) {
                    ToastUtil.showToast(this, "请至少保留一位紧急联系人");
                }
                break;
            case "updateSos":
                if (code == 30003) {
                    ToastUtil.showToast(this, "手机号已存在");
                }
                break;
        }
    }
}
