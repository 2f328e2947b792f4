/*
 * Holds a member profile response. getDecryptedData Base64-decodes IdNo, PhoneNo and Name when
 * each matches a strict Base64 pattern, and sets a null CarrierType to "N". It changes this object
 * first and then returns a new MemberReadData built from its fields. getParsedBirthday reformats a
 * date-time birthday as yyyy/MM/dd.
 */
package com.bratetec.member.model.api.entity;

import android.util.Base64;

import com.bratetec.member.domain.model.CreditCard;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberReadDataObj extends BasicObj {

    public MemberReadData Data;

    static public class MemberReadData{
        public int Id;
        public String Name;
        public String PhoneNo;
        public String Email;
        public String IdNo;
        public String Birthday;
        public String CarrierNo;
        public String CarrierType;
        public List<CreditCard> CreditCards;
        public boolean HasPaymentPassword;
        public boolean HasBeenBoundCreditCard;
        public boolean HasBeenBoundCreditCardBigPoint;

        /**
         * "1990-05-20T00:00:00" gives "1990/05/20"; a value without "T" is returned unchanged. A
         * null Birthday throws NullPointerException.
         */
        public String getParsedBirthday(){
            if(!Birthday.contains("T")){
                return Birthday;
            }
            else{
                return Birthday.split("T")[0].split("-")[0] + "/" + Birthday.split("T")[0].split("-")[1] + "/" + Birthday.split("T")[0].split("-")[2];
            }
        }

        public String getMemberId(){return String.valueOf(Id);}

        /**
         * Decoding rewrites this object's own fields before the copy is built. Calling the method
         * again re-tests the already decoded values, and any that still match the pattern are
         * decoded again. CreditCards is assigned by reference, so the copy and this object share
         * one list.
         */
        public MemberReadData getDecryptedData(){
            if(isValidBase64(IdNo)){
                // The value is trimmed before decoding, and the bytes become text through the
                // platform default charset.
                IdNo = new String(Base64.decode(IdNo.trim(),Base64.DEFAULT));
            }
            if(isValidBase64(PhoneNo)){
                PhoneNo = new String(Base64.decode(PhoneNo.trim(),Base64.DEFAULT));
            }
            if(isValidBase64(Name)){
                Name = new String(Base64.decode(Name.trim(),Base64.DEFAULT));
            }
            // A null CarrierType becomes "N" on this object as well as on the returned copy.
            if(CarrierType == null){
                CarrierType = "N";
            }
            MemberReadData returnMemberReadData = new MemberReadData();

            returnMemberReadData.Id = this.Id;
            returnMemberReadData.IdNo = this.IdNo;
            returnMemberReadData.PhoneNo = this.PhoneNo;
            returnMemberReadData.Email = this.Email;
            returnMemberReadData.Name = this.Name;
            returnMemberReadData.Birthday = this.Birthday;
            returnMemberReadData.HasPaymentPassword = this.HasPaymentPassword;

            returnMemberReadData.CarrierNo = this.CarrierNo;
            returnMemberReadData.CarrierType = this.CarrierType;
            returnMemberReadData.CreditCards = this.CreditCards;
            returnMemberReadData.HasBeenBoundCreditCard = this.HasBeenBoundCreditCard;
            returnMemberReadData.HasBeenBoundCreditCardBigPoint = this.HasBeenBoundCreditCardBigPoint;

            return returnMemberReadData;
        }

        private boolean isValidBase64(String Content){
            // Matches whole groups of four Base64 characters with optional final padding. An empty
            // string matches and decodes to an empty string. A null argument makes matcher throw
            // NullPointerException, and the pattern is compiled again on every call.
            Pattern pattern = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$");
            Matcher matcher = pattern.matcher(Content);
            return matcher.matches();
        }
    }
}
