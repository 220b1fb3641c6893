/*
 * Bottom-sheet style chooser for personal-data edits. The type passed in decides which rows are
 * visible: either the take-picture and album rows for a head image, or the change-phone row. Each
 * option click reports a Type constant to the ChangePhoneListener and dismisses, while cancel and
 * the background area only dismiss. The height of the visible rows is taken from the album row's
 * layout params and handed to an entry animation on the options container.
 */
package com.altator.travel.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.contract.ChangePhoneListener;
import com.altator.travel.network.Type;
import com.altator.travel.utils.AnimationUtils;

public class PersonalDataPopuWindow extends PopupWindow implements View.OnClickListener {
    private View view;
    private Context context;

    private RelativeLayout mRelPictures;
    private RelativeLayout mRelAlbum;
    private RelativeLayout mRelCancel;
    private RelativeLayout mRelPhone;
    private RelativeLayout mRelParent;
    private LinearLayout mLinParent;

    private TextView mTvLinePhone,mTvLineHead;

    private ChangePhoneListener personalDataListener;
    /**
     * Expected to be Type.PersonalHeadType or Type.PersonalPhoneType; any other value leaves row
     * visibility as inflated and the animation distance at 0.
     */
    private int type;

    public PersonalDataPopuWindow(ChangePhoneListener lisener, Context mContext,int type) {
        this.personalDataListener = lisener;
        this.context = mContext;
        this.type =type;
        initView();

    }

    private void initView() {
        // Distance given to the entry animation; it stays 0 when type matches neither branch.
        int mRelHeight=0;
        view = LayoutInflater.from(context).inflate(R.layout.selector_photo_popuwindow_item, null);


        mRelPictures = view.findViewById(R.id.mRelPictures);
        mRelAlbum =  view.findViewById(R.id.mRelAlbum);
        mRelCancel =  view.findViewById(R.id.mRelCancel);
        mRelPhone = view.findViewById(R.id.mRelPhone);
        mRelParent = view.findViewById(R.id.mRelParent);
        mLinParent = view.findViewById(R.id.mLinParent);

        mTvLinePhone = view.findViewById(R.id.mTvLinePhone);
        mTvLineHead = view.findViewById(R.id.mTvLineHead);

        mRelPictures.setOnClickListener(this);
        mRelAlbum.setOnClickListener(this);
        mRelCancel.setOnClickListener(this);
        mRelPhone.setOnClickListener(this);
        mRelParent.setOnClickListener(this);

        if(type==Type.PersonalHeadType){
            mRelPhone.setVisibility(View.GONE);
            mRelPictures.setVisibility(View.VISIBLE);
            mRelAlbum.setVisibility(View.VISIBLE);

            mTvLinePhone.setVisibility(View.GONE);
            mTvLineHead.setVisibility(View.VISIBLE);
            // Two rows are visible, so the height is doubled; for example, an album row of 120 px
            // gives 240.
            mRelHeight= mRelAlbum.getLayoutParams().height*2;

        }else if(type==Type.PersonalPhoneType){
            mRelPhone.setVisibility(View.VISIBLE);
            mRelPictures.setVisibility(View.GONE);
            mRelAlbum.setVisibility(View.GONE);

            mTvLinePhone.setVisibility(View.VISIBLE);
            mTvLineHead.setVisibility(View.GONE);

            // The album row is hidden here, but its layout params still hold the row height, which
            // is used as the height of the single phone row.
            mRelHeight= mRelAlbum.getLayoutParams().height;
        }


        // Content is set after visibility is chosen, and then the animation starts on mLinParent
        // with the computed distance.
        this.setContentView(view);
        AnimationUtils.getTranslationYAnimationIn(mLinParent, mRelHeight).start();
        initWindow();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mRelPictures:
                // Each option reports its Type constant before dismissing, so the listener sees
                // the choice while the popup is still open.
                personalDataListener.changeListener(Type.Pictures);
                dismiss();
                break;
            case R.id.mRelPhone:
                personalDataListener.changeListener(Type.ChangePhone);
                dismiss();
                break;
            case R.id.mRelAlbum:
                personalDataListener.changeListener(Type.Album);
                dismiss();
                break;
            case R.id.mRelCancel:
                dismiss();
                break;
            case R.id.mRelParent:
                dismiss();
                break;
        }
    }

    private void initWindow() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
