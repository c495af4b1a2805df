/*
 * Holds a flat set of public string constants whose text names screen actions, such as a banner
 * tap, tab switch, form submit or menu choice, grouped by screen. Nothing here runs: there are no
 * methods and no state beyond the fields, and callers read each field statically by name. Each
 * field is static final and set from a literal, so Java treats it as a compile-time constant and
 * copies its value into every class that reads it. A changed value reaches callers only once they
 * are recompiled. Values are exact, case-sensitive text, so spelling, case and punctuation in each
 * literal all matter.
 */
package com.belnofen.saral.myutils;

/**
 * With no methods and only static fields, no instance is ever needed to read a value.
 */
public class EventsConstants {

    /**
     * The banner-position constants are twelve separate fields with suffixes 0 to 11, not an
     * array, so nothing in this class maps a numeric position to its string; adding a position
     * means adding a field with the next suffix. Values keep characters such as the ampersand here
     * and the slash below exactly as written.
     */
    public static final String HOME_BANNER_POS_0 = "banner_click_position_for_Hour&Office";
    public static final String HOME_BANNER_POS_1 = "banner_click_position_For_house";
    public static final String HOME_BANNER_POS_2 = "banner_click_position_Small_business";
    public static final String HOME_BANNER_POS_3 = "banner_click_position_for_Corporates";
    public static final String HOME_BANNER_POS_4 = "banner_click_position_for_New_house/WorkPlace";
    /**
     * This value differs from POS_4's only by "For" in place of "for" and by dropping
     * "/WorkPlace", so whole-string, case-sensitive comparison is what keeps the two apart.
     */
    public static final String HOME_BANNER_POS_5 = "banner_click_position_For_New_house";
    public static final String HOME_BANNER_POS_6 = "banner_click_position_Bed_in_right_direction";
    public static final String HOME_BANNER_POS_7 = "banner_click_position_kitchen_in_Right_direction";
    public static final String HOME_BANNER_POS_8 = "banner_click_position_Main_Door_Right_direction";
    public static final String HOME_BANNER_POS_9 = "banner_click_position_pooja_room_Right_direction";
    public static final String HOME_BANNER_POS_10 = "banner_click_position_study_room_right_direction";
    public static final String HOME_BANNER_POS_11 = "banner_click_position_toilet_bathroom_Right_direction";

    /**
     * Values in this file mix snake case, hyphenated words and mixed capitals, and no code here
     * normalises them, so each string has to be used exactly as it is written.
     */
    public static final String HOME_FRAGMENT_BENEFITS_FEATURES_CLICK = "home_fragments_benefits_feature_click";
    public static final String HOME_FRAGMENT_FREE_PREDICTION_FORM_BTN_SUBMIT = "Home_fragmet_free_prediction_form_btn_Submit_click";

    public static final String    GET_FREE_PREDICTION_CLICK = "Home_banner1_fet_free_prediction_btn_click";
    /**
     * This value is BOOK_NOW_CTA's value with "_home_burger" appended, and the
     * GET_FREE_PREDICTION_CLICK_* values further down share that same prefix, so only whole-string
     * comparison, not prefix matching, separates them.
     */
    public static final String    GET_FREE_PREDICTION_CLICK_HOME_BURGER = "get_free_prediction-click_home_burger";
    public static final String   SUBMIT_BUTTON_HOME_FORM= "submit_button_home_form";
    //New Fragment
    public static final String GET_FREE_PREDICTION_VASTU_FOR_HOUSE= "get_free_prediction-vastu-for-house";
    /**
     * The house pair here and the business pair below each join a "get_free_prediction" value with
     * a "Home-submit" value that is hyphenated throughout, unlike the later HOME_SUBMIT_* values,
     * which switch to an underscore after "submit".
     */
    public static final String HOME_SUBMIT_FOR_HOUSE="Home-submit-vastu-for-house";
    //Corporates Fragment
    public static final String GET_FREE_PREDICTION_VASTU_FOR_BUSINESS= "get_free_prediction-vastu-for-business";
    public static final String HOME_SUBMIT_FOR_BUSINESS="Home-submit-vastu-for-business";

    // New_Design Vaastu_screen Spec..............................................................................................................
    public static final String CARD_VIEW_MAINDOOR= "vastu_for_maindoor_card";
    public static final String CARD_VIEW_KITCHEN= "vastu_for_kitchen_card";
    public static final String CARD_VIEW_BEDROOM= "vastu_for_bedroom_card";
    public static final String CARD_VIEW_HOUSE_MENU= "vastu_for_house_menu_card";
    //Premises Activity
    public static final String PREMISES_SELRADI = "Premises_selradi";

    //Problem Details Activity
    public static final String PROBLEM_DETAILS_btnNEXT ="Problem_Details_btn_next";
    /**
     * The self and not-self values differ only by the inserted "Not_", and both keep the
     * mixed-case "SElF", which must be reproduced exactly because String comparison is
     * case-sensitive.
     */
    public static final String PROBLEM_DETAILS_SELF ="Problem_Details_btn_SElF";
    public static final String PROBLEM_DETAILS_NOTSELF ="Problem_Details_btn_Not_SElF";

    //Edit Profile Activity.
    public static final String PROFILEEDIT_NAME="ProfileEdit-Name";
    /**
     * The profile-edit values all follow one pattern, "ProfileEdit-" plus the profile field
     * concerned, so the text names the field rather than the kind of action.
     */
    public static final String PROFILEEDIT_MOBILE="ProfileEdit-Mobile";
    public static final String PROFILEEDIT_EMAIL="ProfileEdit-Email";
    public static final String PROFILEEDIT_GENDER="ProfileEdit-Gender";
    public static final String PROFILEEDIT_DATEOFBIRTH="ProfileEdit-DateOfBirth";
    public static final String PROFILEEDIT_LANGUAGE="ProfileEdit-Language";
    public static final String PROFILEEDIT_ADDRESS="ProfileEdit-Address";
    public static final String PROFILEEDIT_INTEREST="ProfileEdit-Interest";
    public static final String PROFILEEDIT_DISTRICT="ProfileEdit-District";
    public static final String PROFILEEDIT_STATE="ProfileEdit-State";

    /**
     * DOBEDIT's value starts with "EditProfile_" rather than "ProfileEdit-", so grouping values by
     * the prefix of the block above would leave it out.
     */
    public static final String DOBEDIT="EditProfile_DobEdit";

    //Health_Activity
    public static final String HEALTH_SELF ="Health-Self";
    /**
     * Each topic block from Health to Small_Business is a pair: the topic prefix followed by
     * "-Self" or "-Your_Family", with the prefix written in the topic's own style (for example
     * "NewHouse", "Small-Business").
     */
    public static final String HEALTH_YOUR_FAMILY ="Health-Your_Family";

    //Wealth_Activity
    public static final String WEALTH_SELF ="Wealth-Self";
    public static final String WEALTH_YOUR_FAMILY ="Wealth-Your_Family";

    //Marriage_Activity
    public static final String MARRIAGE_SELF="Marriage-Self";
    public static final String MARRIAGE_YOUR_FAMILY="Marriage-Your_Family";

    //Relationship_Activity
    public static final String RELATIONSHIP_SELF ="Relationship-Self";
    public static final String RELATIONSHIP_YOUR_FAMILY ="Relationship-Your_Family";

    //Education_Activity
    public static final String EDUCATION_SELF="Education-Self";
    /**
     * This is the one pair value that writes "YourFamily" without an underscore, so it cannot be
     * built by appending "-Your_Family" to the prefix as the other pairs can.
     */
    public static final String EDUCATION_YOURFAMILY="Education-YourFamily";

    //Career_Activity
    public static final String CAREER_SELF ="Career-Self";
    public static final String CAREER_YOUR_FAMILY ="Career-Your_Family";

    //New_House _Activity
    public static final String NEW_HOUSE_SELF ="NewHouse-Self";
    public static final String NEW_HOUSE_YOUR_FAMILY ="NewHouse-Your_Family";

    //Corporates_Activity
    public static final String CORPORATES_SELF ="Corporates-Self";
    public static final String CORPORATES_YOUR_FAMILY ="Corporates-Your_Family";

    //Small_Business_Activity
    public static final String SMALL_BUSINESS_SELF ="Small-Business-Self";
    public static final String SMALL_BUSINESS_YOUR_FAMILY ="Small-Business-Your_Family";

    //Home Tab Screen.
    public static final String HOME_PREDICTION_TAB_CLICK ="Home-Prediction_Tab_Click";
    /**
     * The four tab values share the "Home-" prefix and the "_Tab_Click" ending; HOME_CONNECT below
     * carries neither ending, so it cannot be picked out by that pattern.
     */
    public static final String HOME_VAASTU_CHART_TAB_CLICK ="Home-Vaastu_Chart_Tab_Click";
    public static final String HOME_HOME_TAB_CLICK ="Home-Home_Tab_Click";
    public static final String HOME_COMPASS_TAB_CLICK ="Home-Compass_Tab_Click";
    public static final String HOME_CONNECT ="Home-Connect";

    //Home Tab Item Screen...
    public static final String HOME_PHONEICON ="Home-PhoneIcon";

    //<!-----Home_MainActivity Info Dialog Box---Click_to--Saral_IMGS....

    public static final String INFORMATION ="Click_to_information_dialog_Box";
    /**
     * These names are spelled in mixed case, not all capitals, yet they are ordinary constants and
     * must be referenced by exactly those names.
     */
    public static final String Sv_GURUJINEWACTIVITY_CONCAT ="sv_gurujiactivity_concat";
    public static final String Saral_vaastu_home_fragment_information_click ="home_fragment_form_information_logo_click";

//Home_Contents.....
    public static final String BURGER_HOME ="Burger-Home";
    /**
     * Every burger-menu value begins "Burger-"; BURGER_T_C's value contains an ampersand, which
     * stays literal text.
     */
    public static final String BURGER_ABOUTUS ="Burger-AboutUs";
    public static final String BURGER_CHATNOW ="Burger-ChatNow";
    public static final String BURGER_TIPS="Burger-Vastu_Tips";
    public static final String BURGER_FAQ="Burger-FAQ";
    public static final String BURGER_PROFILE = "Burger-Profile";
    public static final String BURGER_T_C = "Burger-T&C";
    public static final String BURGER_SERVICE_FEEDBACK = "Burger-Service-Feedback";
    public static final String BURGER_RATEAPP="Burger-RateApp";
    public static final String BURGER_SHARE_APP ="Burger-ShareApp";
    public static final String BURGER_SIGNOUT = "Burger-Signout";

    /**
     * FOOTER_TIPS's value uses lowercase "tips", unlike the capitalised words in the other footer
     * values, and matching is case-sensitive.
     */
    public static final String FOOTER_HOME = "Footer-Home";
    public static final String FOOTER_VIDEOS = "Footer-Chat";
    public static final String FOOTER_GURUJI="Footer-Guruji";
    public static final String FOOTER_COMPASS="Footer-Compass";
    public static final String FOOTER_TIPS="Footer-tips";
    public static final String FOOTER_FREE_VASTU_PREDICTION="Footer-Free_Vastu_Prediction";

    //Toolbar_header_click_to
    public static final String Toolbar_header_free_prediction_form ="Click_to_header_toolbar_free_prediction_form";
    /**
     * The two toolbar values differ only by the trailing "_fragment", so the first is a prefix of
     * the second and only whole-string comparison keeps them distinct.
     */
    public static final String Common_toolbar_header_free_prediction_form ="Click_to_header_toolbar_free_prediction_form_fragment";

    //Home QUadrent.
    public static final String HOME_PREDICTION_CAPTURE_1_CLICK ="Home-Prediction_Capture_1_Click";
    /**
     * The quadrant constants sit in numbered blocks: capture 1 with likes and favourable compass
     * states, capture 2 with dislikes and unfavourable ones, capture 3 with book a visit. Checked
     * and unchecked compass states are separate constants, one value per state.
     */
    public static final String HOME_LIKES_VAASTU_CHART_CLICK ="Home-Likes_Vaastu_Chart_Click";
    public static final String HOME_COMPASS_FAVORABLE_CHECKED="Home-Compass_Favorable_Checked";
    public static final String HOME_COMPASS_FAVORABLE_UNCHECKED="Home-Compass_Favorable_Unchecked";

    public static final String HOME_PREDICTION_CAPTURE_2_CLICK ="Home-Prediction_Capture_2_Click";
    public static final String HOME_DISLIKES_VAASTU_CHART_CLICK ="Home-Dislikes_Vaastu_Chart_Click";
    public static final String HOME_COMPASS_UNFAVORABLE_CHECKED="Home-Compass_Unfavorable_Checked";
    public static final String HOME_COMPASS_UNFAVORABLE_UNCHECKED="Home-Compass_Unfavorable_Unchecked";

    public static final String HOME_PREDICTION_CAPTURE_3_CLICK ="Home-Prediction_Capture_3_Click";
    public static final String HOME_BOOK_A_VISIT_CLICK ="Home-Book_a_Visit_Click";

    public static final String HOME_PREDICTION_SHOW_PREDICTION_CLICK ="Home-Prediction_Show_Prediction_Click";
    public static final String HOME_INVITE_CLICK ="Home-Invite_Click";

    public static final String HOME_PHONE_CLICK ="Home-Phone_Click";

    /**
     * The Saral topic values share the "Home-Saral_" prefix and "_Click" ending, differing only in
     * the topic word.
     */
    public static final String HOME_SARAL_EDUCATION_CLICK ="Home-Saral_Education_Click";
    public static final String HOME_SARAL_HEALTH_CLICK ="Home-Saral_Health_Click";
    public static final String HOME_SARAL_MARRIAGE_CLICK ="Home-Saral_Marriage_Click";

    /**
     * Only some video values end in "_Video_Click"; HOME_GURUJI_ON_TV_CLICK ends in
     * "_on_TV_Click", so a suffix match on "_Video_Click" would miss it.
     */
    public static final String HOME_ABOUT_GURUJI_VIDEO ="Home-About_Guruji_Video_Click";
    public static final String HOME_ABOUT_CORPORATE_SV_VIDEO ="Home-About_Corporate_SV_Video_Click";
    public static final String HOME_GURUJI_ON_TV_CLICK ="Home-Guruji_on_TV_Click";
    public static final String HOME_SARAL_MARRIAGE_VIDEO ="Home-Saral_Marriage_Video_Click";
    public static final String HOME_ABOUT_SV_VIDEO_CLICK ="Home-About_SV_Video_Click";

    public static final String PERFORM_meeting ="Perform-meetingclick";

    //TIPS ACTIVITY------------
    public static final String TIPS_SARAL_MARRIAGE_TIPS_CLICK ="Tips-Saral_Marriage_Tips_Click";
    /**
     * Each tips value follows "Tips-Saral_<topic>_Tips_Click"; the general-tips value below drops
     * "Saral_", so it falls outside that pattern.
     */
    public static final String TIPS_SARAL_EDUCATION_TIPS_CLICK ="Tips-Saral_Education_Tips_Click";
    public static final String TIPS_SARAL_HEALTH_TIPS_CLICK ="Tips-Saral_Health_Tips_Click";
    public static final String TIPS_SARAL_JOBS_TIPS_CLICK ="Tips-Saral_Jobs_Tips_Click";
    public static final String TIPS_SARAL_BUSINESS_TIPS_CLICK ="Tips-Saral_Business_Tips_Click";
    public static final String TIPS_SARAL_WEALTH_TIPS_CLICK ="Tips-Saral_Wealth_Tips_Click";
    public static final String TIPS_SARAL_RELATIONSHIP_TIPS_CLICK ="Tips-Saral_Relationship_Tips_Click";
    public static final String TIPS_GENERAL_TIPS_CLICK ="Tips-General_Tips_Click";

//First Vaastu Screen Spec....

    public static final  String  VASTU_MAIN_DOOR_BUTTON_SUBMIT = "Free_Vaastu_click_Form" ;


    public static final String HOME_FOLLOW ="Home-Follow";

    /**
     * The HOME_PHONEICON_*, GET_FREE_PREDICTION_CLICK_* and HOME_SUBMIT_* blocks list the same
     * fifteen topics in the same order, from main door direction to adopt once, giving three
     * values per topic. The second block adds about us, and the third adds both the home burger
     * and about us.
     */
    public static final String HOME_PHONEICON_MAINDOORDIRECTION = "Home-PhoneIcon_maindoordirection";
    public static final String HOME_PHONEICON_PERSONALISEDGUIDANCE = "Home-PhoneIcon_PersonalisedGuidance";
    public static final String HOME_PHONEICON_WEALTH = "Home-PhoneIcon_wealth";
    public static final String HOME_PHONEICON_MARRIAGE = "Home-PhoneIcon_marriage";
    public static final String HOME_PHONEICON_RELATION = "Home-PhoneIcon_relation";
    public static final String HOME_PHONEICON_EDU = "Home-PhoneIcon_edu";
    public static final String HOME_PHONEICON_CAREER = "Home-PhoneIcon_career";
    public static final String HOME_PHONEICON_PROPERTYTYPE = "Home-PhoneIcon_PropertyType";
    public static final String HOME_PHONEICON_NEWHOUSE = "Home-PhoneIcon_NewHouse";
    public static final String HOME_PHONEICON_NOSTRUCTURALCHANGE = "Home-PhoneIcon_NoStructuralChange";
    public static final String HOME_PHONEICON_CORPORATES = "Home-PhoneIcon_corporates";
    public static final String HOME_PHONEICON_HEALTH = "Home-PhoneIcon_health";
    public static final String HOME_PHONEICON_EXPHAPPINESS = "Home-PhoneIcon_ExpHappiness";
    public static final String HOME_PHONEICON_SMALLBUSINESS = "Home-PhoneIcon_smallbusiness";
    public static final String HOME_PHONEICON_ADOPTONCE = "Home-PhoneIcon_AdoptOnce";

    /**
     * Each value here is BOOK_NOW_CTA's value "get_free_prediction-click" followed by an
     * underscore and the topic, for example "get_free_prediction-click" plus "_wealth".
     */
    public static final String GET_FREE_PREDICTION_CLICK_MAINDOORDIRECTION = "get_free_prediction-click_maindoordirection";
    public static final String GET_FREE_PREDICTION_CLICK_PERSONALISEDGUIDANCE = "get_free_prediction-click_PersonalisedGuidance";
    public static final String GET_FREE_PREDICTION_CLICK_WEALTH = "get_free_prediction-click_wealth";
    public static final String GET_FREE_PREDICTION_CLICK_MARRIAGE = "get_free_prediction-click_marriage";
    public static final String GET_FREE_PREDICTION_CLICK_RELATION = "get_free_prediction-click_relation";
    public static final String GET_FREE_PREDICTION_CLICK_EDU = "get_free_prediction-click_edu";
    public static final String GET_FREE_PREDICTION_CLICK_CAREER = "get_free_prediction-click_career";
    public static final String GET_FREE_PREDICTION_CLICK_PROPERTYTYPE = "get_free_prediction-click_PropertyType";
    public static final String GET_FREE_PREDICTION_CLICK_NEWHOUSE = "get_free_prediction-click_NewHouse";
    public static final String GET_FREE_PREDICTION_CLICK_NOSTRUCTURALCHANGE = "get_free_prediction-click_NoStructuralChange";
    public static final String GET_FREE_PREDICTION_CLICK_CORPORATES = "get_free_prediction-click_corporates";
    public static final String GET_FREE_PREDICTION_CLICK_HEALTH = "get_free_prediction-click_health";
    public static final String GET_FREE_PREDICTION_CLICK_EXPHAPPINESS = "get_free_prediction-click_ExpHappiness";
    public static final String GET_FREE_PREDICTION_CLICK_SMALLBUSINESS = "get_free_prediction-click_smallbusiness";
    public static final String GET_FREE_PREDICTION_CLICK_ADOPTONCE = "get_free_prediction-click_AdoptOnce";
    public static final String GET_FREE_PREDICTION_CLICK_ABOUTUS = "get_free_prediction-click_aboutus";

    public static final String HOME_SUBMIT_MAINDOORDIRECTION = "Home-submit_maindoordirection";
    public static final String HOME_SUBMIT_PERSONALISEDGUIDANCE = "Home-submit_PersonalisedGuidance";
    public static final String HOME_SUBMIT_WEALTH = "Home-submit_wealth";
    public static final String HOME_SUBMIT_MARRIAGE = "Home-submit_marriage";
    public static final String HOME_SUBMIT_RELATION = "Home-submit_relation";
    public static final String HOME_SUBMIT_EDU = "Home-submit_edu";
    public static final String HOME_SUBMIT_CAREER = "Home-submit_career";
    public static final String HOME_SUBMIT_PROPERTYTYPE = "Home-submit_PropertyType";
    public static final String HOME_SUBMIT_NEWHOUSE = "Home-submit_NewHouse";
    public static final String HOME_SUBMIT_NOSTRUCTURALCHANGE = "Home-submit_NoStructuralChange";
    public static final String HOME_SUBMIT_CORPORATES = "Home-submit_corporates";
    public static final String HOME_SUBMIT_HEALTH = "Home-submit_health";
    public static final String HOME_SUBMIT_EXPHAPPINESS = "Home-submit_ExpHappiness";
    public static final String HOME_SUBMIT_SMALLBUSINESS = "Home-submit_smallbusiness";
    public static final String HOME_SUBMIT_ADOPTONCE = "Home-submit_AdoptOnce";
    public static final String HOME_SUBMIT_HOME_BURGER = "Home-submit_home_burger";
    /**
     * This value uses "Home_submit" with an underscore instead of the "Home-submit" prefix of the
     * rest of the block, so a match on "Home-submit" would not include it.
     */
    public static final String HOME_SUBMIT_ABOUT = "Home_submit_aboutus";
    /**
     * HOME_STRUCTURECHANGE has no "submit" part and is a different string from
     * HOME_SUBMIT_NOSTRUCTURALCHANGE, even though both refer to structure changes.
     */
    public static final String HOME_STRUCTURECHANGE = "Home-StructureChange";

//Registration screen ........
    public static final String BUTTON_GET_OTP = "button_get_otp";
    /**
     * The resend value is the get-OTP value with "resend_" inserted after "button_".
     */
    public static final String BUTTON_Resend_GET_OTP = "button_resend_get_otp";

    //Home Fragment buttons
    public static final String HOME_IMPLEMENTPROPERTY = "Home-ImplementProperty";
    /**
     * These fragment-button values are "Home-" plus a topic with no action suffix, so they stay
     * distinct from the phone-icon and submit values that use the same topic words.
     */
    public static final String HOME_PERSONALISED = "Home-Personalised";
    public static final String HOME_ADOPTONCE = "Home-AdoptOnce";
    public static final String HOME_EXPERINCEHAPPINESS = "Home-ExperinceHappiness";
    public static final String HOME_CORPORATES = "Home-Corporates";
    public static final String HOME_NEW_HOUSE = "Home-New_House";
    public static final String HOME_BUSINESS = "Home-Business";
    public static final String HOME_MARRIAGE = "Home-Marriage";
    public static final String HOME_CAREER = "Home-Career";
    public static final String HOME_EDUCATION = "Home-Education";
    public static final String HOME_WEALTH = "Home-Wealth";
    public static final String HOME_RELATIONSHIP = "Home-Relationship";
    public static final String HOME_HEALTH = "Home-Health";
    public static final String HOME_RECEIVE = "Home-Receive";
    public static final String HOME_MAINDOORDIRECTION = "Home-MainDoorDirection";
    public static final String HOME_SMALL_BUSINESS = "Home-Small_Business";
//For calling_____________________________________________________
    public static final String GETFREEPredictionbtn = "Freevastuform_button_Submit";
    /**
     * The submit and OTP values share the "Freevastuform_button_" prefix; the resend value below
     * follows a different pattern with no such prefix.
     */
    public static final String GETFREE_PREDICTION_CONTACT_FOR_OTP = "Freevastuform_button_OTP";
    public static final String GET_FREE_PREDICTION_RESEND_OTP = "Free_prediction_resend_otp_click";

    public static final String GETFREELOCATION = "Freevastuform_getlocation";
    /**
     * The skip value has no screen prefix at all, so the string by itself does not tie it to a
     * screen.
     */
    public static final String FREE_PREDICTION_SKIP_BUTTON = "skip_button";

    /**
     * BOOK_NOW_CTA's value is the common prefix of every GET_FREE_PREDICTION_CLICK_* topic value
     * and of the home-burger value, so a prefix match on it would catch all of those as well.
     */
    public static final String BOOK_NOW_CTA = "get_free_prediction-click";
    public static final String BOOK_PENDING_CTA = "prediction_pending-click";

    //about us____________________________________________________
    public static final String GURUJI_PHILOSOPHY = "Guruji-Philosophy";
    /**
     * These values all start "Guruji-" and continue with hyphen-separated words, unlike most
     * groups, which use underscores after the prefix.
     */
    public static final String GURUJI_HUMANITARIAN = "Guruji-Humanitarian";
    public static final String GURUJI_SUCCESSFUL_BUSINESS = "Guruji-Successful-Business";
    public static final String GURUJI_SARAL_SUTRAS = "Guruji-Saral-Sutras";
    public static final String GURUJI_DIVINE_AWAKENENING = "Guruji-Divine-Awakenening";
    public static final String GURUJI_YOUNG_GURUJI = "Guruji-Young-Guruji";
    public static final String GURUJI_LIFE_CHANGING = "Guruji-Life-Changing";

//Vaastu Guruji ---------------------------
    public static final String TEXT_DESC_BELOW_VIDEO_1 = "what_is_saral_vastu_description_bleow_video";
    /**
     * Both description values end with "below_video" words but are otherwise unrelated strings, so
     * each must be used by its own name.
     */
    public static final String TEXT_DESC_BELOW_VIDEO_2 = "guruji_bio_description_below_video";

//Vaastu Services ---------------------------
    public static final String TERMS_CLICK = "term_click_in_book_now_tab_frag";



    //CallNow button
    public static final String CALL_NOW = "BenefitDetails_Call_now_btn";

//--------Solution Activity fb--------------------
    public static final String SOLUTION_ACTIVITY_WEBVIEW_BUTTON_FACEBOOK = "solution_activity_webview_btn_facebook";

//--------Service page buttons--------------------
    public static final String SERVICE_PAGE_REFER_BTN = "service_page_refer_button";
    /**
     * The four service-page values share the "service_page_" prefix and "_button" ending,
     * differing only in the middle word.
     */
    public static final String SERVICE_PAGE_FEEDBACK_BTN = "service_page_feedback_button";
    public static final String SERVICE_PAGE_IMAGEHELP_BTN = "service_page_imagehelp_button";
    public static final String SERVICE_PAGE_IMPLEM_BTN = "service_page_implementation_button";

    /**
     * The two OK values differ only by the digit "1", so they are separate strings despite the
     * similar names.
     */
    public static final String SERVICE_PAGE_OK1_BTN = "service_page_ok1_button";
    public static final String SERVICE_PAGE_OK_BTN = "service_page_ok_button";

    /**
     * REQUEST_FOR_SUBMIT_BUTTON and REQUEST_FOR_PHYSICAL_VISIT hold identical text,
     * "request_for_physical_visit", so by value the two cannot be told apart; either name yields
     * the same string.
     */
    public static final String REQUEST_FOR_SUBMIT_BUTTON = "request_for_physical_visit";
    public static final String REQUEST_FOR_VIDEO = "request_for_Video";
    /**
     * REQUEST_FOR_VIDEO uses "Video" with a capital V while this value uses lowercase "video" plus
     * "_call", so the two never compare equal.
     */
    public static final String REQUEST_FOR_VIDEO_CALL = "request_for_video_call";
    public static final String REQUEST_FOR_PHYSICAL_VISIT = "request_for_physical_visit";

//—----------Service status activity buttons-----------------------
    public static final String SERVICE_STATUS_ACTIVITY_BUTTON_LOGGS = "service_status_activity_button_loggs";
    /**
     * The submit value here and STATUS_ACTIVITY_BUTTON_SUBMIT below differ both in the leading
     * "service_" and in capitalisation, so they are distinct strings.
     */
    public static final String SERVICE_STATUS_ACTIVITY_BUTTON_SUBMIT = "service_status_activity_button_submit";
    public static final String STATUS_ACTIVITY_BUTTON_SUBMIT = "Status_Activity_Button_Submit";


//--NEw Service--------------------------------------------------
    public static final String BOOK_SUBMIT_BUTTON = "book_online_appointment_btn";

//------yes or no activity-------------------------------------------
    public static final String YES_NO_ACTIVITY_JOIN_THEM = "join_them_click";
    /**
     * The yes/no values carry no screen prefix, only the action words.
     */
    public static final String YES_NO_ACTIVITY_MORE_INFORMATION = "more_information_click";

//--------Feedback activity-------------------------------------------
    public static final String SEND_SHARE_CLICK = "send_and_share_click";
    /**
     * The two service-feedback values share the lowercase "service_feedback_" prefix but are
     * separate from the "Service_Feedback-" values at the end of the class, which use a different
     * case and separator.
     */
    public static final String SERVICE_FEEDBACK_ONNEXT = "service_feedback_onNext";
    public static final String SERVICE_FEEDBACK_RATINGQueries="service_feedback_ratingqueries";



    //About_Us
    public static final String ABOUT_US_ABOUT_GURUJI_VIDEO_CLICK = "About_Us-About_GURUJI_Video_Click";
    /**
     * These about-us values use the "About_Us-" prefix, so they stay distinct from the
     * "Home-About_..." video values and the "Guruji-" group above.
     */
    public static final String ABOUT_US_ABOUT_SV_VIDEO_CLICK = "About_Us-About_SV_Video_Click";
    public static final String ABOUT_US_FAQ_CLICK = "About_Us-FAQ_Click";

    //Help
    public static final String HELP_CUSTOMER_SUPPORT_CLICK = "Help-Customer_Support_Click";
    public static final String HELP_HOW_TO_USE_APP_VIDEO_CLICK = "Help-How_to_use_video_Click";
    public static final String HELP_TERMS_CONDITIONS_CLICK = "Help-Terms_Conditions_Click";

    //Rate It
    public static final String RATE_IT_CLICK = "Rate_it_click";
    public static final String CANCEL_RATE_IT_CLICK = "Cancel_Rate_it_click";

    //Nav-Profile
    public static final String NAV_USER_PROFILE_VIEW = "Nav-User_Profile_View_Click";
    /**
     * Every navigation value starts "Nav-" and, apart from the profile view and service feedback,
     * ends in "_Click".
     */
    public static final String NAV_CHAT_NOW_CLICK = "Nav-Chat_Now_Click";
    public static final String NAV_TIPS_CLICK = "Nav-Tips_Click";
    public static final String NAV_SERVICE_FEEDBACK = "Nav-Service_Feedback_Click";
    public static final String NAV_RATE_APP_CLICK = "Nav-Rate_App_Click";
    public static final String NAV_ABOUT_US_CLICK = "Nav-About_Us_Click";
    public static final String NAV_SIGN_OUT_CLICK = "Nav-Sign_Out_Click";

//    Profilecheck
    public static final String PROFILE_EDIT_CLICK = "Profile-Edit_Click";
    /**
     * The profile values use hyphens between every word, while PROFILE_EDIT_CLICK above uses an
     * underscore before "Click".
     */
    public static final String PROFILE_PIC_EDIT = "Profile-Pic-Edit";
    public static final String PROFILE_BASICINFORMATION_EDIT = "Profile-BasicInformation-Edit";

    //Edit Profile
    public static final String EDIT_PROFILE_SUBMIT_CLICK = "Edit_Profile-Submit_Click";
    /**
     * The edit-profile, book-a-visit, prediction-result and invite groups each pair a click value
     * with a separate success value, so a click and its outcome are always two different strings.
     */
    public static final String EDIT_PROFILE_SUCCESSFUL = "Edit_Profile-Successful";

    /**
     * ORDER_CANCEL's value names a successful cancel, not a click, and has no group prefix shared
     * with any other constant here.
     */
    public static final String ORDER_CANCEL = "BookFormFillUp_Order_Return_Cancel_Success";

    //Book a Visit
    public static final String BOOK_A_VISIT_SUBMIT_CLICK = "Book_A_Visit-Submit_Click";
    public static final String BOOK_A_VISIT_BOOKING_SUCCESSFUL = "Book_A_Visit-Booking_Successful";

    //Prediction Result
    public static final String PREDICTION_RESULT_VIDEO_CLICK = "Prediction_Result-Video_Click";
    public static final String PREDICTION_RESULT_RECEIVED_SUCCESSFUL = "Prediction_Result-Received_Successful";

    //Invite
    public static final String INVITE_SMS_CLICK = "Invite-SMS_Click";
    /**
     * The WhatsApp click and send-success values share the "Invite-WhatsApp_" prefix and differ
     * only in their ending.
     */
    public static final String INVITE_WHATS_APP_CLICK = "Invite-WhatsApp_Click";
    public static final String INVITE_WHATS_APP_INVITE_SEND_SUCCESSFULLY = "Invite-WhatsApp_Invite_Send_Successfully";

    //Refer a Friend
    public static final String REFER_A_FRIEND_SUBMIT_CLICK = "Refer_A_Friend-Submit_Click";

    //Service Feedback
    public static final String SERVICE_FEEDBACK_HELP_CLICK = "Service_Feedback-Help_Click";
    /**
     * Both service-feedback values here start "Service_Feedback-"; the refer-a-friend one is
     * distinct from REFER_A_FRIEND_SUBMIT_CLICK above, which has its own prefix.
     */
    public static final String SERVICE_FEEDBACK_REFER_A_FRIEND_CLICK = "Service_Feedback-Refer_A_Friend_Click";



}
