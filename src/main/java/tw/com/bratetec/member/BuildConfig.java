package tw.com.bratetec.member;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tw.com.bratetec.member";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 80000132;
  public static final String VERSION_NAME = "8.0.9";
  public static final String BANK_3D_AUTH_URL = "https://pay.bank-gateway.example/Pay2";
  public static final String FIDO_URL = "https://auth.fuel-member.example/RpService";
  public static final String FIREBASE_ENV_NAME = "prod";
  public static final String FAMILYMART_API_BASE_URL = "https://api.fuel-member.example";
  public static final String MM_API_BASE_URL = "https://api.fuel-member.example";
  public static final String PARKING_AUTO_CHARGE_SETUP_URL = "https://client.parking-pay.example";
  public static final String RECAPTCHA_WEB_URL = "https://web.fuel-member.example/wsgateway/ReCaptcha/V3";
  public static final String SOAP_API_BASE_URL = "https://api.fuel-member.example/AppWs/AppWs.asmx";
  public static final String SOAP_API_New_BASE_URL = "https://web.fuel-member.example/WsGateway/WsGateway.asmx";
  public static final String WEB_SOCKET_URL = "wss://socket.fuel-member.example";
}
