/*
 * Groups shared constant values into nested interfaces by topic: common strings, alarm direction,
 * Redis keys, query field names, file-service URL parts, stream URL templates and symbols. Every
 * field is implicitly public, static and final, so callers read them as
 * CommunityConstants.Redis.LOCK and nothing here holds state.
 */
package cn.lansatec.elevator.util;

public class CommunityConstants {

    public interface Common {
        String NOTE_TYPE_ORG = "1";
        String NOTE_TYPE_TAG = "2";
        String NOTE_TYPE_PERSON = "3";
        String NOTE_TYPE_EDG = "4";
        String ACCESS_NAME_SUFFIX = "门禁";
        Integer ACCESS_AUTO = 0;
        Integer ONE_HUNDRED = 100;
        /**
         * These Integer constants are boxed, so compare them with equals or unbox them first.
         * Using == between two Integer objects compares references, and values above 127, such as
         * 500 here, are not cached.
         */
        Integer BATCH_SIZE = 500;
        Integer MAX_SHOW_CAPTURE = 7;
        /**
         * This holds the name of the standard JVM system property for the temp directory, not a
         * path; the path comes from looking that property up.
         */
        String TEMP_PATH = "java.io.tmpdir";
        String FONT_PATH = "font/simsun.ttc";
        String TEMPLATE_NAME = "appraiseReportTemplate";
        String FONT_SUFFIX = ".ttc";
        String DASH = "-";
        String HTTP_PREFIX = "http://";
        String BR = "<br/>";
        /**
         * The pattern gives a four-digit year, then a two-digit month, day and 24-hour hour,
         * separated by slashes.
         */
        String FORMAT = "yyyy/MM/dd/HH";
        String CLIENT_IP = "ClientIP";
    }

    public interface Alarm {
        Integer IN = 1;
        Integer OUT = 0;

        String STRANGER = "STRANGER";
        String BLACK_LIST = "BLACK_LIST";
    }

    public interface Redis {
        String EVENT_CODE_INC_KEY = "EVENT_CODE:INC_KEY";
        Integer EVENT_CODE_INC_MAX_VALUE = 9999;
        String TF_BRAIN_ACCESS_TOKEN = "tfbrain_access_token";
        /**
         * Keys containing %s are String.format templates; for example, USER_TOKEN_KEY formatted
         * with "u1" gives "USER_TOKEN:u1".
         */
        String USER_TOKEN_KEY = "USER_TOKEN:%s";
        String OUT_IN_IMAGE_STORE = "upOutInStore";
        String AGREEMENT = "redis://";
        String LOCK = "redisLock";
        String OLD_AUTO_CREATE_SETTING = "OLD:AUTO_CREATE";
        String CHILD_AUTO_CREATE_SETTING = "CHILD:AUTO_CREATE:%s";
        String IMPORT_FAILURE_MSG = "IMPORT:FAILURE:%s";
        String VILLAGE_RECORD_LIST = "village:list";
        String COMMUNITY_LIST = "community:list";
        Long VALUE_CHANGE_EXPIRE_TIME = 1L;
        String PROVINCE_TREE = "tree:province:level:%s";
    }

    public interface Data {
        String MALE = "男";
        String FEMALE = "女";
        String ID = "id";
        String CREATE_TIME = "createTime";
        String LAST_UPDATE_TIME = "lastUpdateTime";
        String REGISTER_PERSON_ID = "register_person_id";
        String GRID_ID = "grid_id";
        Integer TOP_VALUE = 1;
        Integer NO_TOP_VALUE = 0;
        Integer PUBLISH_STATUS_1 = 1;
        Integer PUBLISH_STATUS_2 = 2;
        Integer PUBLISH_STATUS_3 = 3;
        String AGE = "age";
        String SEX = "sex";
        String COMMUNITY_ID = "community_id";
        String VILLAGE_ID = "village_id";
    }

    public interface Dcr {
        String HTTPS_PREFIX = "https://";
        String MID_PART_DOWNLOAD_URL = "/object/download?pool=";
        String MID_PART_UPLOAD_URL = "/object/upload/do?token=";
        String MID_DOWNLOAD_FILE_URL = "/simple-file/download?pool=";
        String MID_UPLOAD_FILE_URL = "/simple-file/upload/full?pool=";
        String PARA_PATH = "&path=";
        String PARA_SIZE = "&offset=0&size=";
        String PARA_ID = "&id=";
        String ID = "ID";
        String AUTH_TYPE = "Basic ";
        String AUTH = "authorization";
        String POOL = "pool";
        String TOKEN = "Token";
        String ADDRESS = "Address";
        String AUTH_SUFFIX = "/object/upload";
        Integer MAX_DOWNLOAD_SIZE = 16000000;

        String OFFSET = "&offset=";
        String SIZE = "&size=";
    }

    public interface Icc {
        String ICC_RTSP_URL = "rtsp://%s:9090/dss/monitor/param?cameraid=%s%%24%s&substream=1";
        String ICC_PLAYBACK_RTSP_URL = "rtsp://%s:9090/dss/playback/param?cameraid=%s%%24%s&substream=1&type=3";
        String ICC_OUTSIDE_HLS_URL = "/live/cameraid/%s%%24%s/substream/1.m3u8";
        String ICC_PLAYBACK_OUTSIDE_HLS_URL = "/vod/center/cameraid/%s%%24%s/substream/1";
        int DEVICE_TYPE_NVR = 6;
        int DEVICE_TYPE_IPC = 2;
    }

    public interface Dcs {
        /**
         * The first two %s slots fill the text before and after ':' ahead of '@', the third fills
         * the host, and the port is fixed at 2015. The ID variant ends with "dcsID=", so an id is
         * appended after formatting.
         */
        String DCS_URL_ID_FORMAT = "%s:%s@%s:2015?dcsID=";
        String DCS_URL_FORMAT = "%s:%s@%s:2015";
    }

    public interface Symbol {
        String COMMA = ",";
        String HYPHEN = "-";
        String COLON = ":";
    }

    public interface Snap {
        String IMG_DOWNLOAD_PARSE_ERROR = "img_download_parse_error";
        String DATA_IMAGE_BASE64_HEAD = "data:image/";
    }
}
