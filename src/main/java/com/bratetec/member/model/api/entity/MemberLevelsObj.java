/*
 * Holds the member's cards with their level and spending totals, and turns them into a next-level
 * name and a progress percentage using a list of levels. Each card also builds a round bitmap from
 * its card-organisation image and caches it on the instance. Cards are Parcelable, but the cached
 * bitmap is not parcelled and is rebuilt when next needed.
 */
package com.bratetec.member.model.api.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.member.NaApplication;

import java.util.ArrayList;

import tw.com.bratetec.member.R;

public class MemberLevelsObj extends BasicObj {
  public Data Data;

  public static class Data {
    public ArrayList<MemberLevelsData> MemberLevels = new ArrayList<>();
    public ArrayList<MemberLevelDetailsData> MemberLevelDetailsD = new ArrayList<>();
    public ArrayList<MemberLevelDetailsData> MemberLevelDetailsL = new ArrayList<>();
    public ExchangeLevelUpResult ExchangeLevelUpResult = new ExchangeLevelUpResult();

    /**
     * Returns the first card whose CardType is "D" in any case, or null when the list is null or
     * has none.
     */
    public MemberLevelsData getDaliCard() {
      if (MemberLevels == null) {
        return null;
      }
      for (int i = 0; i < MemberLevels.size(); i++) {
        if ("D".equalsIgnoreCase(MemberLevels.get(i).CardType)) {
          return MemberLevels.get(i);
        }
      }
      return null;
    }

    /**
     * Returns the first card whose CardType is anything other than "D", a null CardType included.
     */
    public MemberLevelsData getUnionCard() {
      if (MemberLevels == null) {
        return null;
      }
      for (int i = 0; i < MemberLevels.size(); i++) {
        if (!"D".equalsIgnoreCase(MemberLevels.get(i).CardType)) {
          return MemberLevels.get(i);
        }
      }
      return null;
    }
  }

  public static class MemberLevelsData implements Parcelable {
    public int Id;
    public int LevelActId;
    public int MemberId;
    public int Level;
    // 卡別(D:大力卡)
    public String CardType;
    // 卡訊息
    public String CardName;
    // 卡號
    public String CardNo;
    public int TotalAmount;
    public int TotalPoint;
    public int LevelAmount;
    public int LevelTopAmount;
    public String LevelName;
    public String LevelColor;

    public String CardOrg;

    public String CardExpiredDate;

    /**
     * Not parcelled; copies rebuilt from a Parcel recreate it on their first getCardBitmap call.
     */
    private Bitmap cardBitmap;

    /**
     * CardNo needs at least 16 characters, or substring throws. For example, "1234567890123456"
     * gives "1234 5678 **** 3456".
     */
    public String getEncryptedCardNo() {
      return CardNo.substring(0, 4)
        + " "
        + CardNo.substring(4, 8)
        + " **** "
        + CardNo.substring(12, 16);
    }

    public MemberLevelsData() {}

    /**
     * Finds where LevelNo equals this card's Level and returns the name of the next entry, so it
     * relies on the list order. For LevelNo 1, 2, 3: Level 2 gives the third name, Level 3 gives
     * null, and an unknown Level gives the first name.
     */
    public String findNextLevelName(ArrayList<MemberLevelDetailsData> dataArr) {
      ArrayList<MemberLevelDetailsData> list = new ArrayList<>();
      for (int i =0; i<dataArr.size(); i++) {
        list.add(dataArr.get(i));
      }

      int index = -1; // 目前等級

      for (int i = 0; i < list.size(); i++) {
        if (this.Level == list.get(i).LevelNo) {
          index = i;
          break;
        }
      }
      // 找不到目前等級時, 下一等級為第一個等級
      index++;

      if (index < list.size()) {
        return list.get(index).LevelName;
      } else {
        return null; // 最高等級
      }
    }

    /**
     * Each completed level adds oneUnit, and the current level adds a share of oneUnit in
     * proportion to spending between LevelAmount and LevelTopAmount. Division is integer. With 4
     * levels oneUnit is 25, so Level 2 with amounts 1000, 3000 and a total of 2000 gives 25 +
     * 25000/2000 = 37.
     */
    public int getLevelProgress(ArrayList<MemberLevelDetailsData> list) {
      if (this.Level == 0) {
        return 0;
      }

      if (list.size() == 0) {
        return 0;
      } else if ((this.LevelTopAmount - this.LevelAmount) == 0) { // prevent divide by zero
        return 0;
      } else if (this.Level >= list.size()) {
        return 100;
      }
      int oneUnit = 100 / list.size();
      // Math.min caps the result at 100 when TotalAmount passes LevelTopAmount.
      return Math.min(
        100,
        (this.Level - 1) * oneUnit
          + (oneUnit * (this.TotalAmount - this.LevelAmount))
            / (this.LevelTopAmount - this.LevelAmount));
    }

    /**
     * V, M and J select the card-network images and B and S select blue and silver; anything else,
     * null included, gives green.
     */
    public int getCardImageResId() {
      if ("V".equalsIgnoreCase(CardOrg)) {
        return R.drawable.l_visa;
      } else if ("M".equalsIgnoreCase(CardOrg)) {
        return R.drawable.l_master;
      } else if ("J".equalsIgnoreCase(CardOrg)) {
        return R.drawable.l_jcb;
      }

      // 大力卡
      if ("B".equalsIgnoreCase(CardOrg)) {
        return R.drawable.d_blue;
      }
      if ("S".equalsIgnoreCase(CardOrg)) {
        return R.drawable.d_silver;
      }
      return R.drawable.d_green;
    }

    /**
     * Draws the image scaled into a 230×145 box at (85, 290) on a 400×400 canvas, so the box runs
     * past the bottom edge and is clipped there. The canvas is then masked to a circle and cached.
     * If anything throws, a fixed fallback picture is chosen by CardOrg and is not cached.
     */
    public Bitmap getCardBitmap() {
      if (cardBitmap != null) {
        return cardBitmap;
      }

      try {
        Bitmap srcBitmap = BitmapFactory.decodeResource(NaApplication.getGlobalContext().getResources(), getCardImageResId());
        final int DEST_WIDTH = 400;
        final int DEST_HEIGHT = 400;
        final int LEFT = 85;
        final int TOP = 290;
        final int RIGHT = 315;
        final int BOTTOM = 435;
        cardBitmap = Bitmap.createBitmap(DEST_WIDTH, DEST_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cardBitmap);
        canvas.drawBitmap(srcBitmap, null, new Rect(LEFT, TOP, RIGHT, BOTTOM), null);
        cardBitmap = getOvalImage(cardBitmap);
        return cardBitmap;
      } catch (Exception e) {
        e.printStackTrace();
        if ("V".equalsIgnoreCase(CardOrg) || "M".equalsIgnoreCase(CardOrg)
          || "J".equalsIgnoreCase(CardOrg)) {
          return BitmapFactory.decodeResource(NaApplication.getGlobalContext().getResources(), R.drawable.member_union_card);
        } else {
          return BitmapFactory.decodeResource(NaApplication.getGlobalContext().getResources(), R.drawable.member_dali_card);
        }
      }
    }

    /**
     * 圓型圖片
     */
    private static Bitmap getOvalImage(Bitmap bitmap) {
      if (bitmap == null) {
        return null;
      }

      // Draws an opaque circle with a radius of half the shorter side, then draws the input with
      // SRC_IN so only the pixels inside the circle keep the input's content; the mask colour
      // never shows. The result is a new bitmap of the same size.
      Bitmap output = Bitmap.createBitmap(
        bitmap.getWidth(), bitmap.getHeight(),
        Bitmap.Config.ARGB_8888);
      final Canvas canvas = new Canvas(output);

      final Paint paint = new Paint();
      float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2.0f;
      paint.setAntiAlias(true);
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(0xFF424242); // 圓型遮罩顏色
      canvas.drawCircle(bitmap.getWidth() / 2.0f,
        bitmap.getHeight() / 2.0f, radius, paint);

      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(bitmap, 0, 0, paint);

      return output;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them.
     */
    protected MemberLevelsData(Parcel in) {
      this.Id = in.readInt();
      this.LevelActId = in.readInt();
      this.MemberId = in.readInt();
      this.Level = in.readInt();
      this.CardType = in.readString();
      this.CardName = in.readString();
      this.CardNo = in.readString();
      this.TotalAmount = in.readInt();
      this.TotalPoint = in.readInt();
      this.LevelAmount = in.readInt();
      this.LevelTopAmount = in.readInt();
      this.LevelName = in.readString();
      this.LevelColor = in.readString();
      this.CardOrg = in.readString();
      this.CardExpiredDate = in.readString();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
      out.writeInt(this.Id);
      out.writeInt(this.LevelActId);
      out.writeInt(this.MemberId);
      out.writeInt(this.Level);
      out.writeString(this.CardType);
      out.writeString(this.CardName);
      out.writeString(this.CardNo);
      out.writeInt(this.TotalAmount);
      out.writeInt(this.TotalPoint);
      out.writeInt(this.LevelAmount);
      out.writeInt(this.LevelTopAmount);
      out.writeString(this.LevelName);
      out.writeString(this.LevelColor);
      out.writeString(this.CardOrg);
      out.writeString(this.CardExpiredDate);
    }

    public static final Creator<MemberLevelsData> CREATOR = new Creator<MemberLevelsData>() {
      @Override
      public MemberLevelsData createFromParcel(Parcel in) {
        return new MemberLevelsData(in);
      }

      @Override
      public MemberLevelsData[] newArray(int size) {
        return new MemberLevelsData[size];
      }
    };
  }

  /** 會員卡等級 */
  public static class MemberLevelDetailsData {
    public int Id;
    public int LevelActId;
    public String LevelColor;
    public int LevelAmount;
    public int LevelTopAmount;
    public String LevelName;
    public int LevelNo;
  }

  public static class ExchangeLevelUpResult {
    public String IsMtnNeeded;

    /**
     * Starts as an empty string so that startsWith works before a value arrives.
     */
    public String MtnImageUrl = "";
    public String RetCode;
    public String Message;

    /**
     * Removes one leading slash, so "/img/m.png" becomes "img/m.png".
     */
    public String getMaintainImageUrl() {
      if (MtnImageUrl.startsWith("/")) {
        return MtnImageUrl.substring(1);
      }
      return MtnImageUrl;
    }
  }
}
