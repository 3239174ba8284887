/*
 * Collects view ids for the chat screens as static int constants, so feature code can refer to
 * them through one class. Most fields copy a value from R.id, and a few copy the same R.id entry
 * under a second name. A block of chatRes fields holds fixed integer literals instead of R
 * references. Every field is final, and the class has no methods, so nothing here changes at run
 * time.
 */
package com.dravono.apps.feature.chat;

/**
 * Resource ids used by the chat feature.
 */
public final class ChatResourceIds {
  // chat form and participants
  public static final int participantAvatar = R.id.participantAvatar;
  public static final int participantName = R.id.participantName;
  public static final int participantCompany = R.id.participantCompany;
  public static final int participantsList = R.id.participantsList;
  /**
   * emptyGroup reads R.id.infoGroup, the same id as infoGroup in the chat room block, so a
   * findViewById with either constant returns the same view, and changing that R entry changes
   * both fields.
   */
  public static final int emptyGroup = R.id.infoGroup;
  public static final int formTitle = R.id.formTitle;
  public static final int formDate = R.id.formDate;
  public static final int formSummary = R.id.formSummary;
  public static final int submitButton = R.id.submitButton;
  public static final int infoText = R.id.infoText;
  public static final int loader = R.id.loader;
  public static final int container = R.id.container;
  public static final int radioGroup = R.id.radioGroup;
  public static final int checkGroup = R.id.checkGroup;
  public static final int optionList = R.id.optionList;
  public static final int progressBar = R.id.progressBar;
  public static final int progressTitle = R.id.progressTitle;
  public static final int percentage = R.id.percentage;
  public static final int validIcon = R.id.validIcon;

  /**
   * From here to chatResLz0 the values are integer literals, not R.id lookups. A static final int
   * set from a literal is a compile-time constant, so javac copies the number into each class that
   * reads it. After a value is edited, every reader must be recompiled, or it keeps the old
   * number.
   */
  public static final int chatResA = 2131362119;

  /**
   * Each letter has a base field and a field with a 0 suffix. From chatResA to chatResZ both
   * series ascend with the letter: for example, chatResA is below chatResB, and chatResA0 is below
   * chatResB0.
   */
  public static final int chatResA0 = 2131362870;

  public static final int chatResB = 2131362120;

  public static final int chatResB0 = 2131362871;

  public static final int chatResC = 2131362145;

  public static final int chatResC0 = 2131362872;

  public static final int chatResD = 2131362150;

  public static final int chatResD0 = 2131362884;

  public static final int chatResE = 2131362162;

  public static final int chatResE0 = 2131362891;

  public static final int chatResF = 2131362199;

  public static final int chatResF0 = 2131362893;

  public static final int chatResG = 2131362233;

  public static final int chatResG0 = 2131362938;

  public static final int chatResH = 2131362255;

  public static final int chatResH0 = 2131362946;

  public static final int chatResI = 2131362265;

  public static final int chatResI0 = 2131362950;

  public static final int chatResJ = 2131362278;

  public static final int chatResJ0 = 2131362960;

  public static final int chatResK = 2131362281;

  public static final int chatResK0 = 2131362962;

  public static final int chatResL = 2131362296;

  public static final int chatResL0 = 2131362964;

  public static final int chatResM = 2131362315;

  public static final int chatResM0 = 2131363058;

  public static final int chatResN = 2131362316;

  public static final int chatResN0 = 2131363059;

  public static final int chatResO = 2131362317;

  public static final int chatResO0 = 2131363060;

  public static final int chatResP = 2131362322;

  public static final int chatResP0 = 2131363121;

  public static final int chatResQ = 2131362323;

  public static final int chatResQ0 = 2131363152;

  public static final int chatResR = 2131362325;

  public static final int chatResR0 = 2131363157;

  public static final int chatResS = 2131362335;

  public static final int chatResS0 = 2131363162;

  public static final int chatResT = 2131362337;

  public static final int chatResT0 = 2131363164;

  public static final int chatResU = 2131362344;

  public static final int chatResU0 = 2131363197;

  public static final int chatResV = 2131362354;

  public static final int chatResV0 = 2131363200;

  public static final int chatResW = 2131362410;

  public static final int chatResW0 = 2131363228;

  public static final int chatResX = 2131362414;

  public static final int chatResX0 = 2131363229;

  public static final int chatResY = 2131362423;

  public static final int chatResY0 = 2131363231;

  /**
   * chatResZ and chatResZ0 close the single-letter series, in which each of the 26 letters has
   * exactly one base field and one 0 field.
   */
  public static final int chatResZ = 2131362434;

  public static final int chatResZ0 = 2131363242;

  /**
   * The L-prefixed fields, chatResLa to chatResLz, form a second set. All of their base values lie
   * below chatResA, and all of their 0 values lie below chatResA0, so the L set sorts ahead of the
   * single-letter set in both series.
   */
  public static final int chatResLa = 2131361911;

  public static final int chatResLa0 = 2131362443;

  /**
   * Only chatResLa to chatResLl have a third field with a 1 suffix. Each of those values is above
   * chatResZ0, so the 1 series is the highest of the literal groups.
   */
  public static final int chatResLa1 = 2131363254;

  public static final int chatResLb = 2131361912;

  public static final int chatResLb0 = 2131362447;

  public static final int chatResLb1 = 2131363260;

  public static final int chatResLc = 2131361919;

  public static final int chatResLc0 = 2131362464;

  public static final int chatResLc1 = 2131363288;

  public static final int chatResLd = 2131361942;

  public static final int chatResLd0 = 2131362477;

  public static final int chatResLd1 = 2131363289;

  public static final int chatResLe = 2131361951;

  public static final int chatResLe0 = 2131362490;

  public static final int chatResLe1 = 2131363299;

  public static final int chatResLf = 2131361990;

  public static final int chatResLf0 = 2131362503;

  public static final int chatResLf1 = 2131363301;

  public static final int chatResLg = 2131361993;

  public static final int chatResLg0 = 2131362531;

  public static final int chatResLg1 = 2131363302;

  public static final int chatResLh = 2131361994;

  public static final int chatResLh0 = 2131362532;

  public static final int chatResLh1 = 2131363303;

  public static final int chatResLi = 2131361997;

  public static final int chatResLi0 = 2131362558;

  public static final int chatResLi1 = 2131363307;

  public static final int chatResLj = 2131362003;

  public static final int chatResLj0 = 2131362559;

  public static final int chatResLj1 = 2131363311;

  public static final int chatResLk = 2131362004;

  public static final int chatResLk0 = 2131362587;

  public static final int chatResLk1 = 2131363376;

  public static final int chatResLl = 2131362005;

  public static final int chatResLl0 = 2131362636;

  public static final int chatResLl1 = 2131363390;

  /**
   * From chatResLm on, each letter has only the base and 0 fields; a 1-suffixed name exists for
   * the twelve letters La to Ll only.
   */
  public static final int chatResLm = 2131362007;

  public static final int chatResLm0 = 2131362709;

  public static final int chatResLn = 2131362023;

  public static final int chatResLn0 = 2131362711;

  public static final int chatResLo = 2131362024;

  public static final int chatResLo0 = 2131362716;

  public static final int chatResLp = 2131362034;

  public static final int chatResLp0 = 2131362717;

  public static final int chatResLq = 2131362035;

  public static final int chatResLq0 = 2131362719;

  public static final int chatResLr = 2131362049;

  public static final int chatResLr0 = 2131362720;

  public static final int chatResLs = 2131362055;

  public static final int chatResLs0 = 2131362724;

  public static final int chatResLt = 2131362061;

  public static final int chatResLt0 = 2131362725;

  public static final int chatResLu = 2131362064;

  public static final int chatResLu0 = 2131362742;

  public static final int chatResLv = 2131362088;

  public static final int chatResLv0 = 2131362772;

  public static final int chatResLw = 2131362095;

  public static final int chatResLw0 = 2131362774;

  public static final int chatResLx = 2131362116;

  public static final int chatResLx0 = 2131362827;

  public static final int chatResLy = 2131362117;

  public static final int chatResLy0 = 2131362847;

  public static final int chatResLz = 2131362118;

  /**
   * chatResLz0 ends the literal block. The five groups (L base, single-letter base, L 0,
   * single-letter 0, L 1) cover ranges that ascend in that order and do not overlap, so no two
   * literal fields share a value.
   */
  public static final int chatResLz0 = 2131362860;

  /**
   * The fields from card onward again take their values from R.id, so they follow whatever ids the
   * resource build assigns rather than holding fixed numbers.
   */
  public static final int card = R.id.card;

  public static final int image = R.id.image;

  public static final int initials = R.id.initials;

  public static final int label = R.id.label;

  public static final int name = R.id.name;

  public static final int openChatItem = R.id.openChatItem;

  public static final int root = R.id.root;

  public static final int speakingBackground = R.id.speakingBackground;

  public static final int userInfo = R.id.userInfo;

  public static final int videoContainer = R.id.videoContainer;

  public static final int leaveButton = R.id.leaveButton;

  public static final int membersList = R.id.membersList;

  public static final int moreButton = R.id.moreButton;

  public static final int titleInput = R.id.titleInput;

  public static final int toolbar = R.id.toolbar;
  public static final int accountArrow = R.id.accountArrow;
  public static final int accountSelector = R.id.accountSelector;
  public static final int agoTime = R.id.agoTime;
  public static final int avatar = R.id.avatar;
  public static final int badge = R.id.badge;
  public static final int discussionPhotoPlaceholder = R.id.discussionPhotoPlaceholder;
  public static final int emptyView = R.id.emptyView;
  public static final int exhibitorIcon = R.id.exhibitorIcon;
  public static final int joinCallButton = R.id.joinCallButton;
  public static final int message = R.id.message;
  public static final int photo = R.id.photo;
  public static final int photoPlaceholder = R.id.photoPlaceholder;
  public static final int recyclerView = R.id.recyclerView;
  public static final int separator = R.id.separator;
  /**
   * swipeRefresh reads R.id.swipeRefresh, which is a separate entry from the
   * R.id.swipeRefreshLayout used by swipeRefreshLayout in the chat room block, so the two
   * constants are not interchangeable.
   */
  public static final int swipeRefresh = R.id.swipeRefresh;
  public static final int titleText = R.id.titleText;
  public static final int unreadCount = R.id.unreadCount;
  public static final int isJoined = R.id.action_chat_details;
  public static final int errorMessage = R.id.action_group_chat_details;
  // chat room
  public static final int infoGroup = R.id.infoGroup;
  /**
   * Apart from the two aliases further down, each chat room field reads the R.id entry with its
   * own name.
   */
  public static final int infoIcon = R.id.infoIcon;
  public static final int infoTitle = R.id.infoTitle;
  public static final int closeIcon = R.id.closeIcon;
  public static final int inputContainer = R.id.inputContainer;
  public static final int attachIcon = R.id.attachIcon;
  public static final int sendButton = R.id.sendButton;
  public static final int divider = R.id.divider;
  public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
  public static final int messageInput = R.id.messageInput;
  /**
   * textMessage is a second name for R.id.messageInput, so it always equals messageInput; it does
   * not read the text_message entry.
   */
  public static final int textMessage = R.id.messageInput;
  /**
   * emptyStateText likewise aliases R.id.infoText, the same value as infoText in the chat form
   * block.
   */
  public static final int emptyStateText = R.id.infoText;
  public static final int fragmentMention = R.id.fragmentMention;
  /**
   * image_photo, text_name, text_time, text_message and button_action keep the snake_case names of
   * their R entries, unlike the camelCase fields around them.
   */
  public static final int image_photo = R.id.image_photo;
  public static final int text_name = R.id.text_name;
  public static final int text_time = R.id.text_time;
  public static final int text_message = R.id.text_message;
  public static final int button_action = R.id.button_action;
  public static final int description = R.id.description;
  public static final int channelName = R.id.channelName;
  public static final int eventTitle = R.id.eventTitle;
  // chat bindings
  public static final int bubbleText = R.id.bubbleText;
  public static final int headerGroup = R.id.headerGroup;
  public static final int headerSubtitle = R.id.headerSubtitle;
  public static final int headerTitle = R.id.headerTitle;
  public static final int leftSpacer = R.id.leftSpacer;
  /**
   * messageText, text_message, message and messageInput are four different R.id entries, so each
   * binding must use the one that matches its layout.
   */
  public static final int messageText = R.id.messageText;
  public static final int messagesList = R.id.messagesList;
  public static final int participantsIcon = R.id.participantsIcon;
  public static final int rightSpacer = R.id.rightSpacer;
  /**
   * tagsLayout is the last field. New ids can be added in any block, because the order of fields
   * in this class has no effect on their values.
   */
  public static final int tagsLayout = R.id.tagsLayout;
}
