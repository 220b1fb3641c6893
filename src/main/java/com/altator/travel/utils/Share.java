/*
 * Persists app settings, login data and small object graphs in one private SharedPreferences file,
 * LSZX, through a lazily created singleton. Simple values use one key each and are written with
 * commit(), which writes synchronously. Object values (vehicle list, address tips, place history
 * and navigation history) go through Java serialization and are turned into an uppercase hex
 * string by bytesToHexString before being stored. The readers reverse this with StringToBytes and
 * an ObjectInputStream. The put* list methods read the current list, edit it and save it back, so
 * each read-modify-write relies on its save and read methods using the same key.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.altator.travel.gson.AddressInfo;
import com.altator.travel.model.entity.AddressTipInfo;
import com.altator.travel.model.entity.BasicTipInfo;
import com.altator.travel.model.entity.HistoryInfo;
import com.altator.travel.model.entity.HistoryStartEndInfo;
import com.altator.travel.model.entity.HistoryStartEndTip;
import com.altator.travel.model.entity.LatLonPointInfo;
import com.altator.travel.model.entity.VehicleModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class Share {
    private final static String PREFERENCE_NAME = "LSZX";
    /**
     * Process-wide singleton; only the Context from the first getInstance call is used to open the
     * preferences.
     */
    private static Share instance;
    private SharedPreferences sharedPreferences;

    private Share(Context context) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(
                    PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists. The inner
     * test stops a thread that waited on the lock from creating a second instance.
     */
    public static Share getInstance(Context context) {
        if (instance == null) {
            // 首次会出现多次初始化的并发问题所以要加锁
            synchronized (Share.class) {
                if (instance == null) {
                    instance = new Share(context);
                }
            }
        }
        return instance;
    }
    /**
     * Resets only the isFirst flag to "0", the same value isFirst() returns when the key is
     * missing; all other keys are kept.
     */
    public void clearAppShare(){
        putIsFirst("0");
    }
    public void putIsFirst(String flag){
        sharedPreferences.edit().putString("isFirst", flag).commit();
    }
    public String isFirst(){
      return sharedPreferences.getString("isFirst", "0");
    }
    public void setShowStart(boolean flag){
        sharedPreferences.edit().putBoolean("isShowStart", flag).commit();
    }
    public boolean isShowStart(){
        return sharedPreferences.getBoolean("isShowStart",false);
    }

    public boolean isLogin() {
        return sharedPreferences.getBoolean("isLogin", false);
    }
    public int getAKeyToCount(){
        return sharedPreferences.getInt("aKeyToCount",0);
    }
    public void putAKeyToCount(int aKeyToCount) {
        sharedPreferences.edit().putInt("aKeyToCount", aKeyToCount).commit();
    }
    public void putLoginSta(boolean isLogin) {
        sharedPreferences.edit().putBoolean("isLogin", isLogin).commit();
    }

    public void putToken(String token) {
        sharedPreferences.edit().putString("token", token).commit();
    }

    public final String getToken() {
        return sharedPreferences.getString("token", "");
    }
    public void putImage(String image) {
        sharedPreferences.edit().putString("image", image).commit();
    }

    public final String getImage() {
        return sharedPreferences.getString("image", "");
    }
    public String getUserId() {
        return sharedPreferences.getString("userId", "");
    }
    public String getPhone() {
        return sharedPreferences.getString("phone", "");
    }
    public String getName() {
        return sharedPreferences.getString("name", "");
    }
    public void putName(String name) {
        sharedPreferences.edit().putString("name", name).commit();
    }
    public boolean isEmergency(){
        return sharedPreferences.getBoolean("emergency",false);
    }
    public void putEmergency(boolean emergency){
        sharedPreferences.edit().putBoolean("emergency",emergency).commit();
    }
    public void putLWLKId(String id) {
        sharedPreferences.edit().putString("lwlk_id", id).commit();
    }

    public String getLWLKId() {
        return sharedPreferences.getString("lwlk_id", "");
    }
    public void putPhone(String phone) {
        sharedPreferences.edit().putString("phone",phone).commit();
    }
    public void putUserId(String userId) {
        sharedPreferences.edit().putString("userId", userId).commit();
    }


    /**
     * Wrapper that builds a HistoryInfo, then prints and swallows any exception from putHistory,
     * so callers get no error signal.
     */
    public void putHistory(String name,String address,LatLonPointInfo latLonPoint){
        HistoryInfo historyInfo=new HistoryInfo(name,address,latLonPoint);
        try {
            putHistory(historyInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    public void putAvatar(String avatar) {
        sharedPreferences.edit().putString("avatar", avatar).commit();
    }

    public String getAvatar() {
        return sharedPreferences.getString("avatar","");
    }

        /**
         * Java-serializes the whole list in memory and stores it as hex text under vehicleKey,
         * replacing any earlier list; a serialization failure is logged and the old value stays.
         */
        public void saveVehicle(List<VehicleModel> msg) {
            try {
                // 序列化对象
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = null;
                oos = new ObjectOutputStream(baos);
                oos.writeObject(msg);
                String str=bytesToHexString(baos.toByteArray());
                sharedPreferences.edit().putString("vehicleKey", str).commit();
                Log.e("shareference", "保存obj成功");
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("shareference", e + "");
            }
        }
        //读取车辆列表,返回List<VehicleModel>对象
        public List<VehicleModel> readVehicle() {
            try {
                String hex=sharedPreferences.getString("vehicleKey","");
                // When nothing is stored yet, this gives an empty list rather than null, unlike
                // readAddress and the history readers.
                if (TextUtils.isEmpty(hex)) {
                    return new ArrayList<VehicleModel>();
                }
                byte[] bytes =StringToBytes(hex);
                // 读取对象
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = null;
                ois = new ObjectInputStream(bais);
                // Unchecked cast: the stored object is only treated as a List, and its elements
                // are not checked here.
                List<VehicleModel>msg = (List<VehicleModel>) ois.readObject();
                return msg;

            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // A read or class-loading failure also ends in a fresh empty list, so callers cannot
            // tell a broken entry from an empty one.
            return new ArrayList<VehicleModel>();
        }
    /**
     * 存address
     * @param model
     */
    public void saveAddress(AddressTipInfo model) {
        // Same hex-serialization scheme as saveVehicle, under addressKey, replacing the previous
        // value.
        try {
            // 序列化对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(model);
            String str=bytesToHexString(baos.toByteArray());
            sharedPreferences.edit().putString("addressKey", str).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", e + "");
        }
    }
    //读取地址,返回AddressTipInfo对象
    public AddressTipInfo readAddress() {
        // Returns null both when no address is stored and when decoding fails, so callers must
        // null-check.
        try {
            String hex=sharedPreferences.getString("addressKey","");
            if (TextUtils.isEmpty(hex)) {
                return null;
            }
            byte[] bytes =StringToBytes(hex);
            // 读取对象
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            ois = new ObjectInputStream(bais);
            AddressTipInfo msg = (AddressTipInfo) ois.readObject();
            return msg;

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }





    /**
     * 存历史记录
     *
     */
    public void saveHistory(BasicTipInfo msg) {
        // Stores the place-history wrapper under historyKey; putHistory rebuilds the full list and
        // saves it through here.
        try {
            // 序列化对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(msg);
            String str=bytesToHexString(baos.toByteArray());
            sharedPreferences.edit().putString("historyKey", str).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", e + "");
        }
    }
    /**
     * The navigation start/end history uses its own key, historyStartEndKey, so it is independent
     * of historyKey.
     */
    public void saveHistory2(HistoryStartEndTip msg) {
        try {
            // 序列化对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(msg);
            String str=bytesToHexString(baos.toByteArray());
            sharedPreferences.edit().putString("historyStartEndKey", str).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", e + "");
        }
    }
    /**
     * Encodes each byte as two uppercase hex digits. Masking with 0xff first turns a signed byte
     * into 0..255, e.g. byte -1 becomes 255 and prints as "FF". A value below 16, such as 10,
     * gives "a", so a leading 0 is added to make "0A". Null input gives null.
     */
    public static String  bytesToHexString(byte[] src){
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        // The buffer starts at one char per byte and grows as needed, because the output has two
        // chars per byte.
        StringBuffer stringBuffer = new StringBuffer(src.length);
        for (int i = 0; i < src.length; i++) {
            String hv = Integer.toHexString(src[i] & 0xff);
            if (hv.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hv.toUpperCase());
        }
        return stringBuffer.toString();
    }
    /**
     * Returns null when no navigation history is stored or when decoding fails, so callers must
     * null-check.
     */
    public HistoryStartEndTip readHistory2() {
        try {
            String hex=sharedPreferences.getString("historyStartEndKey","");
            if (TextUtils.isEmpty(hex)) {
                return null;
            }
            byte[] bytes =StringToBytes(hex);
            // 读取对象
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            ois = new ObjectInputStream(bais);
            HistoryStartEndTip msg = (HistoryStartEndTip) ois.readObject();
            return msg;

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }



    //读取历史记录,返回BasicTipInfo对象
    public BasicTipInfo readHistory() {
        // Reader for historyKey; like readHistory2, it returns null both for no data and for a
        // failed decode.
        try {
            String hex=sharedPreferences.getString("historyKey","");
            if (TextUtils.isEmpty(hex)) {
                return null;
            }
            byte[] bytes =StringToBytes(hex);
            // 读取对象
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            ois = new ObjectInputStream(bais);
            BasicTipInfo msg = (BasicTipInfo) ois.readObject();
            return msg;

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inverse of bytesToHexString. The input is uppercased and trimmed, so lowercase hex is
     * accepted; an odd length or any non-hex character returns null instead of throwing.
     */
    public static byte[] StringToBytes(String data) {
        String hexString=data.toUpperCase().trim();
        if (hexString.length() % 2 != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i++)
        {
            int int_ch;  // 两位16进制数转化后的10进制数
            char hex_char1 = hexString.charAt(i); ////两位16进制数中的第一位(高位*16)
            int int_ch1;
            // The high digit is worth 16 times its value: '0'..'9' minus 48 gives 0..9, and
            // 'A'..'F' minus 55 gives 10..15.
            if (hex_char1 >= '0' && hex_char1 <= '9')
                int_ch1 = (hex_char1 - 48) * 16;   //// 0 的Ascll - 48
            else if (hex_char1 >= 'A' && hex_char1 <= 'F')
                int_ch1 = (hex_char1 - 55) * 16; //// A 的Ascll - 65
            else
                return null;
            // The index advances twice per pair, here and in the loop header, so after this step i
            // is odd and i / 2 is the pair's position, e.g. chars 2 and 3 fill retData[1].
            i++;
            char hex_char2 = hexString.charAt(i); ///两位16进制数中的第二位(低位)
            int int_ch2;
            if (hex_char2 >= '0' && hex_char2 <= '9')
                int_ch2 = (hex_char2 - 48); //// 0 的Ascll - 48
            else if (hex_char2 >= 'A' && hex_char2 <= 'F')
                int_ch2 = hex_char2 - 55; //// A 的Ascll - 65
            else
                return null;
            // Example: "FF" gives 15*16 + 15 = 255, which the byte cast stores as -1, matching the
            // byte bytesToHexString encoded.
            int_ch = int_ch1 + int_ch2;
            retData[i / 2] = (byte) int_ch;//将转化后的数放入Byte里
        }
        return retData;
    }
    /**
     * Wraps the list in an AddressTipInfo and replaces whatever address was stored before.
     */
    public void putAddress(List<AddressInfo> addressInfos){
        saveAddress(new AddressTipInfo(addressInfos));
    }
    /**添加车牌*/
    public void putVehicle(List<VehicleModel> vehicleModel){
        // Removes every entry whose type is 0 from the caller's own list before saving, so the
        // passed list changes too.
        for (int a=0;a<vehicleModel.size();a++){
            if (vehicleModel.get(a).getType()==0){
                vehicleModel.remove(vehicleModel.get(a));
                // Steps back after a removal because the next element shifts into the same index.
                // For types [0, 0, 1]: index 0 is removed, a returns to 0, the second 0 is
                // removed, and [1] remains.
                a--;
            }
        }
        saveVehicle(vehicleModel);
    }
    /**删除绑定过的车牌*/
    public void removeVehicle(int position){
        // Reads the list, removes by index and writes it back; an out-of-range position or any
        // other exception is logged, and the stored list is left as it was.
        try {
            List<VehicleModel> vehicleModels=readVehicle();
            vehicleModels.remove(position);
            saveVehicle(vehicleModels);
        }catch (Exception e){
            LogUtils.e("removeVehicle----"+e.toString());
        }
    }
    /**添加导航历史记录*/
    public void putStartNaviHistory(HistoryStartEndInfo endInfo) throws IOException, ClassNotFoundException {

        // Puts the new route at the front of the navigation history after dropping stored routes
        // with the same start and end names, then caps and saves the list. Each readHistory2 call
        // decodes the stored string again.
        List<HistoryStartEndInfo> historyStartEndTips=null;
        if (readHistory2()==null){
            historyStartEndTips=new ArrayList<>();
            historyStartEndTips.add(endInfo);
        }else {
            historyStartEndTips=readHistory2().getList();
            for (int a=0;a<historyStartEndTips.size();a++){
                String startName=endInfo.getStartInfo().getName();
                String endName=endInfo.getEndInfo().getName();
                String storedStartName=historyStartEndTips.get(a).getStartInfo().getName();
                String storedEndName=historyStartEndTips.get(a).getEndInfo().getName();
                // Routes match on the start and end names only.
                if (startName.equals(storedStartName)&&endName.equals(storedEndName)){
                    historyStartEndTips.remove(a);
                }
            }
            historyStartEndTips.add(0,endInfo);
        }
        // The list grows by at most one per call, so removing the last (oldest) entry once keeps
        // it at 20 as long as it held at most 20 before.
        if (historyStartEndTips.size()>20){
            historyStartEndTips.remove(historyStartEndTips.size()-1);
        }
        saveHistory2(new HistoryStartEndTip(historyStartEndTips));
    }
    /**
     * 添加历史记录
     */
    public void putHistory(HistoryInfo addressTipInfo) throws IOException, ClassNotFoundException {

        // Same front insertion and de-duplication as putStartNaviHistory, matched on name plus
        // address, but this list has no size cap here.
        List<HistoryInfo> addressTipInfos=null;
        if (readHistory()==null){
            addressTipInfos=new ArrayList<>();
            addressTipInfos.add(addressTipInfo);
        }else {
            addressTipInfos=readHistory().getList();
            for (int a=0;a<addressTipInfos.size();a++){
                String storedName=addressTipInfos.get(a).getName();
                String storedAddress=addressTipInfos.get(a).getAddress();
                String name=addressTipInfo.getName();
                String address=addressTipInfo.getAddress();
                if (storedName.equals(name)&&storedAddress.equals(address)){
                    addressTipInfos.remove(a);
                }
            }
            addressTipInfos.add(0,addressTipInfo);
        }
        saveHistory(new BasicTipInfo(addressTipInfos));
    }
    /**获取历史记录*/
    public List<HistoryInfo> getHistory() throws IOException, ClassNotFoundException {

        // Returns null, not an empty list, when nothing is stored; readHistory runs twice, once
        // for the test and once for the value.
        if  (readHistory()!=null){
            return readHistory().getList();
        }
        return null;
    }
    /**获取导航历史记录*/
    public List<HistoryStartEndInfo> getHistory2() throws IOException, ClassNotFoundException {

        if  (readHistory2()!=null){
            return readHistory2().getList();
        }
        return null;
    }

    /**
     * 删除历史记录
     */
    public void deleteHistory(){
        // Clears only the place history under historyKey; the navigation history under
        // historyStartEndKey is kept.
        LogUtils.e("执行删除...");
      if (!sharedPreferences.getString("historyKey","").equals("")){
          sharedPreferences.edit().remove("historyKey").commit();
          LogUtils.e("开始删除...");
          // The key has just been removed, so this logs the fallback text given here.
          LogUtils.e(sharedPreferences.getString("historyKey","默认值"));
      }


    }

    /** 读取保存历史记录的键值*/
    public List<String> outHistorySelectorCity(){
        List<String>mKeyWord=new ArrayList<>();
        // Reads the count first, then keys mCityKeyWord0 up to count-1 in order; a missing key
        // adds null to the list.
        int mCitySize=sharedPreferences.getInt("mCitySize",0);
        for (int a=0;a<mCitySize;a++){
            mKeyWord.add(sharedPreferences.getString("mCityKeyWord"+a,null));
        }
        return mKeyWord;
    }
    /** 保存历史记录的键值*/
    public void inPutHistorySelectorCity(List<String> strings){
        // Drops entries from the front of the caller's list until six remain, keeping the last
        // six; e.g. eight entries lose the first two.
        while (strings.size()>6){
            strings.remove(0);
        }
        // The count is written first and bounds what outHistorySelectorCity reads, so keys left
        // over from an earlier, longer list are ignored.
        sharedPreferences.edit().putInt("mCitySize",strings.size()).commit();
        for (int a=0;a<strings.size();a++){
            // Each keyword is committed separately, one synchronous write per entry.
            sharedPreferences.edit().putString("mCityKeyWord"+a,strings.get(a)).commit();
        }

    }
    /** 选择城市*/
    public void putCity(String city){
        sharedPreferences.edit().putString("green_city",city).commit();

    }
    public String getCity(){
       return sharedPreferences.getString("green_city","");
    }
    /** 碰撞灵敏度*/
    public void putCrash(int crash){
        sharedPreferences.edit().putInt("getCrash",crash).commit();

    }
    /**
     * Returns 300 until putCrash has stored a value.
     */
    public int getCrash(){
       return sharedPreferences.getInt("getCrash",300);
    }
    /** 设备工作时长*/
    public void putMqtt(int mqtt){
        sharedPreferences.edit().putInt("getMqtt",mqtt).commit();

    }
    /**
     * Returns 30 until putMqtt has stored a value; getTired likewise defaults to 30 and getSpeed
     * to 100.
     */
    public int getMqtt(){
       return sharedPreferences.getInt("getMqtt",30);
    }
    /** 疲劳报警时长*/
    public void putTired(int tired){
        sharedPreferences.edit().putInt("getTired",tired).commit();

    }
    public int getTired(){
       return sharedPreferences.getInt("getTired",30);
    }
    /** 超速报警*/
    public void putSpeed(int speed){
        sharedPreferences.edit().putInt("getSpeed",speed).commit();

    }
    public int getSpeed(){
       return sharedPreferences.getInt("getSpeed",100);
    }
    /** 授权码*/
    public void putAuthorizationCode(String authorizationCode){
        sharedPreferences.edit().putString("authorizationCode",authorizationCode).commit();

    }
    public String getAuthorizationCode(){
       return sharedPreferences.getString("authorizationCode","");
    }
    /** 注册设备*/
    public void putRegisterDevice(boolean registerDevice){
        sharedPreferences.edit().putBoolean("registerDevice",registerDevice).commit();

    }
    /**
     * The primitive from getBoolean is auto-boxed, so this never returns null.
     */
    public Boolean getRegisterDevice(){
       return sharedPreferences.getBoolean("registerDevice",false);
    }

}
