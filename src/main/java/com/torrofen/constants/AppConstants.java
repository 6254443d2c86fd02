/*
 * Holds the app's shared text values as public static fields of a single class: relative server
 * paths, absolute base addresses, request and response key names, colour codes, three int counts
 * and user-facing messages. There is no logic here; each value is read straight from its field by
 * name. Many fields carry identical text, and since every field is its own variable, changing one
 * leaves its twins at the old value. No field is final, so all of them are shared mutable state,
 * and a reassignment made anywhere is seen by every later read in the process.
 */
package com.torrofen.constants;

/**
 * Shared API endpoints, JSON/bundle keys, colours and user-facing messages.
 */
public class AppConstants {
    /**
     * A colour written as # and six hex digits, two for each of red, green and blue. Here every
     * pair is 48 hex, which is 72 of 255, so the three channels are equal and the shade is a
     * neutral grey. The value is plain text, so whatever parses it must accept the # form, and
     * adding two alpha digits would make it nine characters instead of seven.
     */
    public static String colorDarkGray="#484848";

    /**
     * Many fields hold exactly Points, among them pointsKeyA4, pointsKeyB9, pointsKeyG9,
     * pointsKey, playerPointsKey, participantPointsKey, teamDetailPointsKey and KEY_POINTS. The
     * fields are not final, so they are not constant variables. None can serve as a switch case
     * label, and the compiler does not copy the value into reading classes, so every read gets
     * whatever the field holds at that moment.
     */
    public static String pointsKeyA0="Points";

    /**
     * Fields set from the same literal start out pointing at one interned String object. So
     * pointsKeyA0 == pointsKeyA4 is true, while teamAPlayersKey == teamBPlayersKey is false. That
     * identity holds only until a field is reassigned. equals compares characters and gives the
     * same answer either way.
     */
    public static String teamAPlayersKey="TeamAPlayers";
    public static String satelliteTypeKey="SatelliteType";
    public static String player2IdKey="Player2Id";
    public static String pointsKeyA4="Points";
    public static String uniqueCodeKeyA5="UniqueCode";
    /**
     * A key match is exact, character for character, so this value must stay as written even
     * though its spelling differs from the field name. predictedScoreKeyE4, predictedScoreKeyH7,
     * predictedScoreKeyI3, predictedScoreKeyS1 and attackPredictedScoreKey hold the same text, and
     * editing one leaves the others unchanged.
     */
    public static String predictedScoreKey="PridictedScore";
    public static String player1NameKey="Player1Name";
    /**
     * IsSuccessful is also held by isSuccessfulKeyL8, isSuccessfulKeyjd, isSuccessfulKey and
     * liveWarIsSuccessfulKey. KEY_STATUS names a different entry, ReturnCode.
     */
    public static String isSuccessfulKeyA8="IsSuccessful";
    public static String nameKeyA9="Name";
    public static String teamNameKeyAa="TeamName";

    /**
     * Endpoint paths here are relative and have no leading slash, while apiBaseUrl, apiBaseUrlP3L
     * and baseUrl each end in a slash. Joined by plain concatenation, apiBaseUrl followed by this
     * value ends in api/LeagueApi/MasterLeagueDetails, with exactly one slash at the seam.
     * masterLeagueTeamDetailsUrl differs only by the word Team before Details.
     */
    public static String masterLeagueDetailsUrl="LeagueApi/MasterLeagueDetails";
    public static String userIdKeyAc="UserId";
    public static String leagueIdKeyAd="LeagueId";
    /**
     * ExtraBonusPonits is the stored text, not the field name's spelling, and a lookup by this
     * field matches only that exact text.
     */
    public static String extraBonusPointsKey="ExtraBonusPonits";
    /**
     * Each pair is 28 hex, which is 40 of 255, so this grey is darker than colorDarkGray's 72.
     */
    public static String colorCharcoal="#282828";
    /**
     * Rank is held by this field, rankKeyb3, rankKey and participantRankKey. OverallRank,
     * MatchWiseRank and LastPlayedMatchRank are different texts and never equal it.
     */
    public static String rankKeyB0="Rank";
    public static String nameKeyB1="Name";
    public static String showPassKey="ShowPass";
    public static String player3IdKey="Player3Id";
    public static String player1Key="Player1";
    /**
     * CalculateOnActualPoints is shared with pointCalculationKey, privateContestPointCalcKey,
     * calculateOnActualPointsKeye6 and calculateOnActualPointsKeyl7. calculateOnActualPointKey
     * holds Calculate_On_ActualPoint, a different text, so fields from the two families name two
     * separate entries.
     */
    public static String calculateOnActualPointsKey="CalculateOnActualPoints";
    public static String matchWinnerKey="MatchWinner";
    public static String player2NameKey="Player2Name";
    /**
     * FireTime is also held by fireTimeKeykd and liveWarFireTimeKey. attackTimeKey holds
     * AttackTime, a separate key.
     */
    public static String fireTimeKey="FireTime";
    public static String pointsKeyB9="Points";
    public static String profilePictureKey="ProfilePicture";
    public static String fromKeyBb="From";
    public static String dailyWonKey="DailyWon";
    public static String takenKey="Taken";
    public static String ownerKey="Owner";

    /**
     * The minimum in this sentence is plain text tied to no numeric field in this class, so the
     * number shown changes only by editing this literal.
     */
    public static String invalidBidMessage="Invalid bid. Bid should at least 10 Rubies";
    public static String profilePicKeyC0="ProfilePic";

    /**
     * Id, held here and by idKeyae, idKeyfe and custIdKey, differs from idKeyX0, which holds ID.
     * String.equals is case-sensitive, so Id and ID are different keys; only equalsIgnoreCase
     * treats them as one.
     */
    public static String idKey="Id";

    public static String satelliteForMeCostKey="SatelliteForMeCost";
    public static String manOfTheMatchPlayerIdKey="ManOfTheMatchPlayerId";
    public static String player2Key="Player2";
    public static String winningPrizeKey="WinningPrize";
    public static String manOfTheMatchKey="ManOfTheMatch";
    public static String player3NameKey="Player3Name";
    public static String attackOnMeKey="AttackOnMe";
    public static String acquiredCostKeyC9="AcquiredCost";
    public static String goldCoinsKey="GoldCoins";
    public static String toKeyCb="To";
    public static String leaderboardWonKey="LeaderboardWon";
    public static String fromKeyCd="From";
    public static String sinceKey="Since";

    /**
     * price7900, price15900 and price24900 hold the same texts as smallStakeProductId,
     * mediumStakeProductId and bigStakeProductId. Because these are strings, compareTo orders them
     * by character, not by amount. For example, 15900 compared with 7900 is negative because 1
     * sorts before 7, even though 15900 is larger. Integer.parseInt gives numeric order.
     */
    public static String price7900="7900";

    /**
     * WarPoints is also held by warPointsKeyT2, warPointsKeyj4 and warPointsKeyq3.
     * userWarTotalPointsKey holds a longer, separate text.
     */
    public static String warPointsKey="WarPoints";
    public static String totalPointsKey="TotalPoints";

    public static String satelliteForOtherCostKey="SatelliteForOtherCost";
    public static String tossWinnerWillSelectKeyD3="TossWinnerWillSelect";
    public static String player3Key="Player3";
    /**
     * ContestID ends in upper-case ID. contestIdKey, joinContestIdKey, joinPrivateContestIdKey,
     * privateContestIdKey, contestIdKeyW5, contestIdKeyh6, contestIdKeym7 and contestIdKeys7 hold
     * the same text.
     */
    public static String contestIdKeyD5="ContestID";
    public static String availableShieldKeyD6="AvailableShield";
    public static String player1LogoKey="Player1Logo";
    /**
     * Folder segments in these paths differ in case, such as WarAPI, LeagueApi, ContestApi and
     * UpdatedAPI. Each path is used exactly as stored, so the case of every segment is part of the
     * value.
     */
    public static String fullWarTransactionUrl="WarAPI/fullWarTransaction";
    public static String acquiredDateKeyD9="AcquiredDate";
    public static String silverCoinsKeyDa="SilverCoins";
    public static String stackIdKeyDb="StackId";
    public static String contestWonKey="ContestWon";
    public static String costKeyDd="Cost";

    public static String price15900="15900";
    /**
     * Token is shared with userTokenKey, tokenKey and tokenKeyY0. tokenIdKey, tokenIdKeyR0 and
     * tokenIdKeyn0 hold TokenId, a separate key that a Token lookup never finds.
     */
    public static String tokenKeyE0="Token";

    public static String teamBPlayersKey="TeamBPlayers";
    /**
     * This path has no folder segment, like getScoreBoardUrl, priceUrl, userPassbookUrl and
     * forgotPasswordUrl. After baseUrl the join ends in p3Lapi/LeaderBoardDetail, and after
     * apiBaseUrl it ends in api/LeaderBoardDetail, so the preceding base decides the folder.
     */
    public static String leaderBoardDetailUrl="LeaderBoardDetail";
    public static String matchWinnerTeamIdKey="MatchWinnerTeamId";
    public static String predictedScoreKeyE4="PridictedScore";
    public static String participantKey="Participant";
    public static String player1PointsKeyE6="Player1Points";
    public static String player2LogoKey="Player2Logo";
    public static String matchNoKeyE8="MatchNo";
    public static String matchKeyE9="Match";
    public static String bronzeCoinsKeyEa="BronzeCoins";
    public static String playersKey="Players";
    public static String masterLeagueWonKey="MasterLeagueWon";
    public static String playerKeyEd="Player";

    public static String price24900="24900";

    /**
     * OTPVarified is the stored text. otpKey holds OTP, and otpVerificationUrl is a path, so none
     * of the three can stand in for another.
     */
    public static String otpVerifiedKey="OTPVarified";

    public static String teamAIdKey="TeamAId";
    /**
     * Holds the same path as homeScreenUrl. Each upper-case field from here through
     * KEY_REFERRAL_CODE repeats a text held elsewhere under another name. For example,
     * KEY_GOLD_COINS and goldCoinsKey both hold GoldCoins, so either name reads the same entry.
     */
    public static String HOME_DATA_ENDPOINT="MobileAPI/HomeScreen";
    /**
     * ReturnCode is also held by statusKey and returnCodeKey. KEY_MESSAGE's Description matches
     * messageKey, descriptionKey, descriptionKeyl8 and missileDescriptionKey, and KEY_DATA's Data
     * matches dataKey.
     */
    public static String KEY_STATUS="ReturnCode";
    public static String KEY_MESSAGE="Description";
    public static String KEY_DATA="Data";
    /**
     * Success is the one-character text 1, the same as successCode, successStatus and oneValue.
     * Under String.equals only exactly 1 matches; 01, 1.0 and a space-padded 1 all fail. An int 1
     * must first become text, for example with String.valueOf, before it can equal this value.
     */
    public static String STATUS_SUCCESS="1";
    /**
     * The backslash-n escape puts a line break between the two sentences, so wherever line breaks
     * are kept the value shows as two lines. newVersionMessage holds the same text in a separate
     * field.
     */
    public static String UPDATE_REQUIRED_MESSAGE="Good News. New version available.\nPlease update your application";
    public static String PARAM_PLATFORM="Platform";
    public static String PARAM_DEVICE_TYPE="DeviceType";
    public static String PARAM_APP_VERSION="AppVersion";
    /**
     * isFromCompleted starts in lower case, and isFromCompletedKey holds the same text.
     * isFromSelectedMatchKey, isFromPlayedKey, isLeaderboardKey and isMyTeamKey each use their own
     * casing, and a key stored under one casing is not found under another.
     */
    public static String KEY_IS_FROM_COMPLETED="isFromCompleted";
    public static String KEY_TEAM_NAME="TeamName";
    public static String KEY_PROFILE_PIC="ProfilePic";
    public static String KEY_GOLD_COINS="GoldCoins";
    public static String KEY_SILVER_COINS="SilverCoins";
    public static String KEY_BRONZE_COINS="BronzeCoins";
    public static String KEY_LAST_UPDATED_MATCH_NO="LastUpdatedMatchNo";
    public static String KEY_LAST_UPDATED_TEAM_A="LastUpdatedMatchTeamA";
    public static String KEY_LAST_UPDATED_TEAM_B="LastUpdatedMatchTeamB";
    public static String KEY_LAST_PLAYED_MATCH_NO="LastPlayedMatchNo";
    public static String KEY_LAST_PLAYED_RANK="LastPlayedMatchRank";
    /**
     * The capital A in LastPlayedMAtchPoints is part of the key, which lastPlayedMatchPointsKey
     * shares. LastPlayedMatchPoints spelled otherwise would be a different key.
     */
    public static String KEY_LAST_PLAYED_POINTS="LastPlayedMAtchPoints";
    public static String KEY_OVERALL_POINTS="OverallPoints";
    public static String KEY_OVERALL_RANK="OverallRank";
    public static String KEY_ACCOUNT_NUMBER="AccountNumber";
    public static String KEY_IFSC="IFSC";
    public static String KEY_PAN="PAN";
    /**
     * The value NameForAccountVarification is also held by nameForAccountVerificationKey,
     * nameForAccountVerificationKeyRa and nameForAccountVerificationKeyva. Only the value matters
     * to a lookup, not the field name's spelling.
     */
    public static String KEY_ACCOUNT_HOLDER_NAME="NameForAccountVarification";
    public static String KEY_INVITE_BONUS="InviteReward";
    public static String KEY_ACCOUNT_APPROVED="AccountApproved";
    public static String KEY_NEWS="News";
    public static String KEY_SECOND_NEWS="SecondNews";
    /**
     * The ruby balance field holds Coins, the same as coinsKey, serverResultKey, coinsUpperKey,
     * purchaseCoinsKey, coinsKeym4 and coinsKeym5. coinKey holds Coin, totalCoinsKey holds
     * TotalCoins and userCoinsKey holds UserCoins, each a different key.
     */
    public static String KEY_RUBY_BALANCE="Coins";
    public static String KEY_REFERRAL_CODE="PromoCode";
    public static String custIdKey="Id";
    public static String userTokenKey="Token";
    public static String tokenKey="Token";
    public static String tokenIdKey="TokenId";
    public static String mobileKey="MobileNumber";
    public static String userNameKey="UserName";
    public static String successCode="1";
    /**
     * UserId with a lower-case d is held by many fields. userIdUpperKey and its suffixed twins,
     * attackUserIdKey, purchaseUserIdKey, transactionUserIdKey and teamDetailUserIdKey hold
     * UserID, and useridKey holds Userid. These three texts are distinct keys, so a field from the
     * wrong family reads or writes a different entry.
     */
    public static String userIdKey="UserId";
    public static String sendOtpUserIdKey="UserId";
    public static String contestUserIdKey="UserId";
    public static String earningUserIdKey="UserId";
    public static String userIdUpperKey="UserID";
    public static String deviceTypeKey="DeviceType";
    public static String appVersionKey="AppVersion";
    public static String countryCodeKey="CountryCode";
    public static String typeKey="Type";
    public static String teamNameKey="TeamName";
    /**
     * amountKey, claimAmountKey, amountKeyQ8 and amountKeyud all hold Amount. addedAmountKey and
     * usedAmountKey hold different, longer texts.
     */
    public static String amountKey="Amount";
    public static String claimAmountKey="Amount";
    public static String costKey="Cost";
    /**
     * TransactionID ends in upper-case ID, as do transactionIdUpperKey and its twins,
     * joinContestOrderIdKey and joinPrivateOrderIdKey. passTransactionIdKey and the suffixed
     * transactionIdKey fields end in Id instead, so the two groups name different keys.
     */
    public static String transactionIdKey="TransactionID";
    public static String cashbackAmountKey="Cashback";
    /**
     * Enum is held by enumKey, requestTypeKey, enumKeyn4 and enumKeyn5, so any of them names the
     * same entry.
     */
    public static String enumKey="Enum";
    public static String matchNoKey="MatchNo";
    public static String creditKey="Credit";
    public static String accountNumberKey="AccountNumber";
    public static String nameForAccountVerificationKey="NameForAccountVarification";
    /**
     * contestMatchIdKey holds MatchId and contestMatchNoKey holds MatchNo. These are two separate
     * keys, and neither equals the other.
     */
    public static String contestMatchIdKey="MatchId";
    public static String contestMatchNoKey="MatchNo";
    public static String contestTeamAKey="TeamA";
    public static String contestTeamBKey="TeamB";
    public static String contestTeamALogoKey="TeamALogo";
    public static String contestTeamBLogoKey="TeamBLogo";
    /**
     * This text is identical to loginRequiredMessage, loginRedirectMessage, sessionExpiredMessage,
     * authorizationFailedMessage and MSG_SESSION_EXPIRED, and all begin with a space. The space is
     * part of the value: it shows wherever the text is displayed as is, and equals against a
     * trimmed copy is false.
     */
    public static String unauthorizedMessage=" Authorization failed. Please login again.";
    public static String loginRequiredMessage=" Authorization failed. Please login again.";
    public static String loginRedirectMessage=" Authorization failed. Please login again.";
    public static String sessionExpiredMessage=" Authorization failed. Please login again.";
    public static String priceUrl="Price";
    /**
     * Unlike the other paths, this one starts with a slash. siteBaseUrl has no trailing slash, so
     * siteBaseUrl followed by this value has one slash before Mobile. Placed after apiBaseUrl,
     * which ends in a slash, the join would have two slashes in a row.
     */
    public static String howToPlayUrl="/Mobile/HowToPlay";
    public static String matchNoKeyF2="MatchNo";
    public static String shieldKeyF3="Shield";
    public static String tossWinnerWillSelectKeyF4="TossWinnerWillSelect";
    public static String userIdUpperKeyF5="UserID";
    public static String player2PointsKey="Player2Points";
    public static String player3LogoKey="Player3Logo";
    /**
     * PageNumber is also held by pageNumberKeyG2, pageNumberKeyQ3, pageNumberKey and
     * pageNumberKeyk3.
     */
    public static String pageNumberKeyF8="PageNumber";
    public static String matchNoKeyF9="MatchNo";
    public static String lastUpdatedMatchNoKeyFa="LastUpdatedMatchNo";
    public static String matchKeyFb="Match";
    public static String estimateWinningKey="EstimateWinning";
    public static String teamKeyFd="Team";
    public static String unameKey="Uname";

    public static String updatedRegisterUrl="UpdatedAPI/Register";
    public static String teamBIdKey="TeamBId";
    public static String pageNumberKeyG2="PageNumber";
    public static String deviceTypeKeyG3="DeviceType";
    public static String matchWinnerKeyG4="MatchWinner";
    public static String teamNameKeyG5="TeamName";
    public static String player3PointsKey="Player3Points";
    public static String manOfTheMatchKeyG7="ManOfTheMatch";
    /**
     * PageSize is also held by pageSizeKeyH2, pageSizeKeyR3, pageSizeKey and pageSizeKeyi3. The
     * number 50 is kept three times as ints (count50Int, recordsPerPage, pageSizeCount) and once
     * as the text count50. String.valueOf(recordsPerPage) equals count50 only while neither field
     * has been reassigned on its own.
     */
    public static String pageSizeKeyG8="PageSize";
    public static String pointsKeyG9="Points";
    public static String lastUpdatedMatchTeamAKey="LastUpdatedMatchTeamA";
    public static String matchNoKeyGb="MatchNo";
    public static String previousYearWonKey="PreviousYearWon";

    public static String matchNoKeyGd="MatchNo";
    /**
     * unsupportedVersionMessage and paymentUnavailableMessageRecent hold the same sentence.
     */
    public static String paymentUnavailableMessage="Payment option is not available for your current os.";
    public static String firstNameKey="FirstName";
    public static String matchDatetimeKey="MatchDatetime";
    public static String pageSizeKeyH2="PageSize";
    public static String appVersionKeyH3="AppVersion";
    public static String matchWiseRankKey="MatchWiseRank";
    public static String pointsKeyH5="Points";
    public static String tossPointsKey="TossPoints";
    public static String predictedScoreKeyH7="PridictedScore";
    public static String fullActivityKey="FullActivity";
    public static String pointsDetailKeyH9="PointsDetail";
    public static String lastUpdatedMatchTeamBKey="LastUpdatedMatchTeamB";
    public static String pointsKeyHb="Points";
    public static String scoreboardWonKey="ScoreboardWon";
    public static String requestedKey="Requested";

    /**
     * count40 and playersPointsRubies hold the same text, as do count50 and teamUpdateRubies;
     * count60 has no twin. These are strings, so arithmetic needs Integer.parseInt first. Joined
     * with +, they concatenate: count40 plus count50 gives 4050, not 90.
     */
    public static String count40="40";
    public static String lastNameKey="LastName";
    public static String player1PointsKeyI1="Player1Points";
    public static String deviceTypeKeyI2="DeviceType";
    public static String predictedScoreKeyI3="PridictedScore";
    public static String manOfTheMatchKeyI4="ManOfTheMatch";
    /**
     * GoldCoin here is singular, while goldCoinsKey and its twins hold GoldCoins. The same split
     * holds for silverCoinKey against silverCoinsKey and bronzeCoinKey against bronzeCoinsKey, so
     * each pair names two different keys.
     */
    public static String goldCoinKey="GoldCoin";
    public static String predictedPointKey="PridictedPoint";
    public static String tossWinnerWillOptKey="TossWinnerWillOpt";
    public static String attackByKey="AttackBy";
    public static String leagueInfoUrl="LeagueApi/LeagueInfo";
    public static String promoCodeKey="PromoCode";
    public static String pointsDetailKeyIb="PointsDetail";
    public static String withdrawKey="Withdraw";
    public static String givenKey="Given";
    public static String count50="50";
    public static String emailAddressKey="EmailAddress";
    public static String player2PointsKeyJ1="Player2Points";
    public static String appVersionKeyJ2="AppVersion";
    public static String teamRegisterKey="TeamRegister";
    public static String player1PointsKeyJ4="Player1Points";
    public static String silverCoinKey="SilverCoin";
    public static String matchWinnerPointsKeyJ6="MatchWinnerPoints";
    public static String matchWinnerTeamKey="MatchWinnerTeam";
    public static String attackOnKey="AttackOn";
    public static String uniqueCodeKeyJ9="UniqueCode";
    public static String lastPlayedMatchNoKey="LastPlayedMatchNo";
    /**
     * PlayerID here and in playerIdKeyz9 ends in upper-case ID. playerIdKeyU9, playerIdKeyUd,
     * playerIdKeyda, playerIdKeyna, playerIdKeyu2, KEY_PLAYER_ID and releasePlayerIdKey end in Id,
     * and equals tells the two forms apart.
     */
    public static String playerIdKey="PlayerID";
    public static String withdrawChargesKey="WithdrawCharges";
    /**
     * GetReleasePlayer here and ReleasePlayer in releasePlayerUrlSd are two separate paths under
     * ImpactAPI. retainPlayerUrl and impactPlayerUrl are further paths in that folder.
     */
    public static String releasePlayerUrl="ImpactAPI/GetReleasePlayer";
    public static String count60="60";
    public static String teamNameKeyK0="TeamName";
    public static String player3PointsKeyK1="Player3Points";
    public static String lastUpdatedMatchNoKeyK2="LastUpdatedMatchNo";
    public static String serverCurrentDatetimeKey="ServerCurrentDatetime";
    public static String player2PointsKeyK4="Player2Points";
    public static String bronzeCoinKey="BronzeCoin";
    public static String manOfTheMatchPointsKeyK6="ManOfTheMatchPoints";
    public static String isTeamCreatedKey="IsTeamCreated";
    public static String attackTimeKey="AttackTime";
    public static String userIdKeyK9="UserId";
    public static String lastPlayedMatchRankKey="LastPlayedMatchRank";
    public static String nameKeyKb="Name";
    public static String addedAmountKey="AddedAmount";
    public static String leagueIdKeyKd="LeagueId";
    public static String batKey="Bat";
    /**
     * passwordKey and passwordKeyi0 both hold Password.
     */
    public static String passwordKey="Password";
    public static String tossPointsKeyL1="TossPoints";
    public static String leaderBoardKey="LeaderBoard";
    public static String coinsKey="Coins";
    public static String player3PointsKeyL4="Player3Points";
    public static String availableKeyL5="Available";
    public static String actualTeamWinKey="ActualTeamWin";
    /**
     * The WarAPI paths include this one, fullWarTransactionUrl, fireMissileUrl, warActivityUrl and
     * attackingUserTeamUrl. As text, each segment after the folder keeps its case, and fireMissile
     * and warActivity start in lower case.
     */
    public static String availableAttacksUrl="WarAPI/GetAvailableAttacks";
    public static String isSuccessfulKeyL8="IsSuccessful";
    public static String leagueIdKeyL9="LeagueId";
    public static String lastPlayedMatchPointsKey="LastPlayedMAtchPoints";
    public static String playerTeamKeyLb="PlayerTeam";
    public static String usedAmountKey="UsedAmount";
    public static String userIdKeyLd="UserId";
    public static String bowlKey="Bowl";
    public static String mobileNumberKey="MobileNumber";

    public static String matchWinnerPointsKeyM1="MatchWinnerPoints";
    public static String userTeamNameKey="UserTeamName";
    public static String isPaidKey="IsPaid";
    public static String tossPointsKeyM4="TossPoints";
    public static String contestKey="Contest";
    public static String purchaseUserIdKey="UserID";
    public static String requestTypeKey="Enum";
    public static String purchaseMatchNoKey="MatchNo";
    /**
     * purchaseEndpoint holds the same path as addEnapDetailsUrl, and teamSelectionEndpoint the
     * same as teamSelectionUrl. Neither has a folder segment.
     */
    public static String purchaseEndpoint="AddEnapDetails";
    public static String teamSelectionEndpoint="TeamSelection";
    public static String serverResultKey="Coins";
    public static String manOfTheMatchIdKey="ManOfTheMatchPlayerId";
    public static String tossWinnerChoiceKey="TossWinnerWillSelect";
    public static String tossWinnerWillSelectKey="TossWinnerWillSelect";
    public static String shieldKey="Shield";
    public static String playersPointsRubies="40";
    public static String teamUpdateRubies="50";
    /**
     * These three product ids hold the same texts as price7900, price15900 and price24900.
     * Changing one field of a pair leaves the other at the old value.
     */
    public static String smallStakeProductId="7900";
    public static String mediumStakeProductId="15900";
    public static String bigStakeProductId="24900";
    /**
     * isEditableKey holds Submit, the same text as submitLabel; they are separate variables that
     * start out equal.
     */
    public static String isEditableKey="Submit";
    public static String lastUpdatedMatchNoKey="LastUpdatedMatchNo";
    public static String availableShieldKey="AvailableShield";
    public static String pointsKey="Points";
    public static String nameKey="Name";
    public static String player1PointsKey="Player1Points";
    public static String manOfTheMatchPointsKey="ManOfTheMatchPoints";
    public static String matchWinnerPointsKey="MatchWinnerPoints";
    /**
     * matchTypeKeyPlaceholder holds ActualTeamWin, the same text as actualTeamWinKey,
     * actualTeamWinKeyO1 and actualTeamWinKeyQ4. tossWinnerKeyPlaceholder holds
     * ActualTossWinnerTeamSelect, like actualTossWinnerTeamSelectKey and its suffixed twins, so
     * each reads the same entry as those fields.
     */
    public static String matchTypeKeyPlaceholder="ActualTeamWin";
    public static String tossWinnerKeyPlaceholder="ActualTossWinnerTeamSelect";
    public static String actualManOfTheMatchKey="ActualManOfTheMatch";
    public static String isPlayer1AttackedKey="IsPlayer1Attacked";
    public static String missileNameKeyM8="MissileName";
    public static String leagueNameKey="LeagueName";
    public static String overallRankKey="OverallRank";
    public static String acquiredCostKeyMb="AcquiredCost";
    public static String seasonCompletedKey="SeasonCompleted";
    public static String listKey="List";
    public static String submitLabel="Submit";
    public static String deviceTypeKeyN0="DeviceType";
    public static String manOfTheMatchPointsKeyN1="ManOfTheMatchPoints";
    public static String pointsKeyN2="Points";
    public static String satelliteKey="Satellite";
    public static String predictedPointKeyN4="PridictedPoint";
    public static String remainingSpotKey="RemainingSpot";
    public static String actualTossWinnerTeamSelectKeyN6="ActualTossWinnerTeamSelect";
    public static String isPlayer2AttackedKey="IsPlayer2Attacked";
    public static String nextPageKey="NextPage";
    public static String rupeesKeyN9="Rupees";
    public static String overallPointsKey="OverallPoints";
    public static String acquiredDateKeyNb="AcquiredDate";
    public static String cashbackKeyNc="Cashback";
    public static String playerKeyNd="Player";

    /**
     * The value is isFromSelctedMatch, with a lower-case first letter and spelled as stored. A key
     * written isFromSelectedMatch would not match it.
     */
    public static String isFromSelectedMatchKey="isFromSelctedMatch";

    public static String osTypeKey="OSType";
    public static String actualTeamWinKeyO1="ActualTeamWin";
    /**
     * UID is also held by uidKeyO2, uidKeyg5 and uidKeyo3. It differs in case from the UId
     * parameter in userEarningForMobileUrl.
     */
    public static String uidKey="UID";
    public static String getScoreBoardUrl="GetScoreBoard";
    public static String matchWinnerPointsKeyO4="MatchWinnerPoints";
    public static String allPlayedContestByUserUrl="ContestApi/AllPlayedContestByUser";
    public static String actualScoreKeyO6="ActualScore";
    public static String isPlayer3AttackedKey="IsPlayer3Attacked";
    public static String addCoinAgainstClaimUrl="AddCoinAgainstClaim";
    public static String initiatedByKey="InitiatedBy";
    public static String accountApprovedKey="AccountApproved";
    public static String pointsKeyOb="Points";
    public static String upcomingContestUrl="UpdatedAPI/GetUpcomingContest";
    public static String teamKeyOd="Team";
    public static String isFromCompletedKey="isFromCompleted";
    /**
     * ApplicationVersion is a separate key from AppVersion, which appVersionKey, PARAM_APP_VERSION
     * and the suffixed appVersionKey fields hold.
     */
    public static String applicationVersionKey="ApplicationVersion";
    public static String actualManOfTheMatchKeyP1="ActualManOfTheMatch";
    public static String totalRecordKeyP2="TotalRecord";
    public static String listOfCoinDetailsKey="ListOfCoinDetails";
    public static String manOfTheMatchPointsKeyP4="ManOfTheMatchPoints";
    public static String userIdUpperKeyP5="UserID";
    public static String player1PointsForWarKey="Player1PointsForWar";
    public static String isManOfTheMatchAttackedKey="IsManOfTheMatchAttacked";
    public static String userIdKeyP8="UserId";
    /**
     * Holds the same path as URL_AUCTION_LIST. Other LeagueApi paths here include leagueListUrl,
     * leagueInfoUrl, joinLeagueUrl, createLeagueUrl and addEditBidUrl.
     */
    public static String auctionListUrl="LeagueApi/AuctionList";
    public static String rubyTotalKey="RubyTotal";
    public static String todaysPlayingPlayerUrl="UpdatedAPI/TodaysPlayingPlayerByLeagueId";
    public static String upcomingContestKey="UpcomingContest";
    public static String releaseAfterKey="ReleaseAfter";
    public static String newVersionMessage="Good News. New version available.\nPlease update your application";
    public static String osVersionKey="OSVersion";
    public static String actualTossWinnerTeamSelectKeyQ1="ActualTossWinnerTeamSelect";
    public static String goldCoinsKeyQ2="GoldCoins";
    public static String pageNumberKeyQ3="PageNumber";
    public static String actualTeamWinKeyQ4="ActualTeamWin";
    public static String matchNoKeyQ5="MatchNo";
    public static String player2PointsForWarKey="Player2PointsForWar";
    public static String isTossWinnerWillOptAttackedKey="IsTossWinnerWillOptAttacked";
    public static String amountKeyQ8="Amount";
    public static String leagueIdKeyQ9="LeagueId";
    public static String inviteRewardKey="InviteReward";
    public static String teamNameKeyQb="TeamName";
    public static String userIdKeyQc="UserId";
    public static String releaseCostKey="ReleaseCost";
    public static String authorizationFailedMessage=" Authorization failed. Please login again.";
    public static String tokenIdKeyR0="TokenId";

    public static String matchWiseRankKeyR1="MatchWiseRank";
    public static String silverCoinsKeyR2="SilverCoins";
    public static String pageSizeKeyR3="PageSize";
    public static String actualManOfTheMatchKeyR4="ActualManOfTheMatch";
    public static String teamAKey="TeamA";
    public static String player3PointsForWarKey="Player3PointsForWar";
    public static String isPridictedPointsAttackedKey="IsPridictedPointsAttacked";
    public static String rubyKey="Ruby";
    public static String inAuctionKey="InAuction";
    public static String nameForAccountVerificationKeyRa="NameForAccountVarification";
    public static String leaguerIdKey="LeaguerId";
    public static String matchIdKeyRc="MatchId";
    public static String acquiredInKey="AcquiredIn";
    /**
     * This rule exists only as text. Nothing in this class checks a first match, so the sentence
     * changes only by editing the literal.
     */
    public static String attackRulesNote="Note: No one can attack on you for your 1st match and you also can not attack on any one for your 1st match";
    public static String allowPushKey="AllowPush";
    public static String predictedScoreKeyS1="PridictedScore";
    public static String bronzeCoinsKeyS2="BronzeCoins";
    public static String deviceTypeKeyS3="DeviceType";
    public static String actualTossWinnerTeamSelectKeyS4="ActualTossWinnerTeamSelect";
    public static String teamBKey="TeamB";
    public static String predictedPointForWarKey="PridictedPointForWar";
    public static String isMatchWinnerAttackedKey="IsMatchWinnerAttacked";
    /**
     * UserINRPassbook and the UserPassbook held by userPassbookUrl are two separate paths.
     */
    public static String userInrPassbookUrl="UserINRPassbook";
    public static String userNameKeyS9="UserName";
    public static String accountNumberKeySa="AccountNumber";
    public static String leagueUsersKey="LeagueUsers";
    public static String matchNoKeySc="MatchNo";

    public static String releasePlayerUrlSd="ImpactAPI/ReleasePlayer";
    /**
     * count50Int is an int, unlike the string count50. count50Int + 1 is 51, while count50 + 1
     * concatenates to 501.
     */
    public static int count50Int=50;
    public static String zipCodeKey="ZipCode";
    public static String predictedPointKeyT1="PridictedPoint";
    public static String warPointsKeyT2="WarPoints";
    public static String appVersionKeyT3="AppVersion";
    public static String impactUserIdKey="UserId";
    public static String releaseUserIdKey="UserId";
    public static String retainUserIdKey="UserId";
    public static String passUserIdKey="UserId";
    public static String passTransactionIdKey="TransactionId";
    public static String coinsUpperKey="Coins";
    public static String purchaseCoinsKey="Coins";
    public static String matchNoParamKey="MatchNo";
    public static String matchNoUpperKey="MatchNo";
    public static String passMatchNoKey="MatchNo";
    public static String matchIdKey="MatchId";
    public static String statusKey="ReturnCode";
    public static String messageKey="Description";
    public static String successStatus="1";
    public static String shortFallRubiesMessage="You do not have enough rubies. Please buy rubies to continue.";
    public static String actualScoreKey="ActualScore";
    public static String actualTossWinnerTeamSelectKey="ActualTossWinnerTeamSelect";
    public static String playerNameKey="PlayerName";
    public static String fromKey="From";
    public static String impactPlayerKey="Player";
    public static String impactTeamKey="Team";
    public static String impactLeagueIdKey="LeagueId";
    public static String releasePlayerKey="Player";
    public static String releaseTeamKey="Team";
    public static String releaseLeagueIdKey="LeagueId";
    public static String releaseStackIdKey="StackId";
    public static String releasePlayerIdKey="PlayerId";
    /** The three release flags and the two result keys are not confirmed by any reply the app reads. */
    public static String releaseFirstFlagKey="FirstFlag";
    public static String releaseSecondFlagKey="SecondFlag";
    public static String releaseThirdFlagKey="ThirdFlag";
    public static String releasePlayerResultKey="Result";
    public static String retainPlayerResultKey="Result";
    public static String retainLeagueIdKey="LeagueId";
    public static String retainTeamIdKey="StackId";
    /**
     * retainFirstPlayerTeamKey and retainSecondPlayerTeamKey hold Player1Id and Player2Id, the
     * same texts as player1IdKey and player2IdKey. The two score keys hold Player1Cost and
     * Player2Cost, which no other field here holds.
     */
    public static String retainFirstPlayerTeamKey="Player1Id";
    public static String retainSecondPlayerTeamKey="Player2Id";
    public static String retainFirstPlayerScoreKey="Player1Cost";
    public static String retainSecondPlayerScoreKey="Player2Cost";
    /**
     * teamLogoKey holds From and teamCaptainKey holds To, the same texts as fromKey and toKey. The
     * next three hold PlayerTeam, AcquiredCost and AcquiredDate, matching playerTeamKey,
     * acquiredCostKey and acquiredDateKey. A lookup uses only the value, so each reads the very
     * entry its twin reads.
     */
    public static String teamLogoKey="From";
    public static String teamCaptainKey="To";
    public static String teamPlayersKey="Players";
    public static String playerRoleKey="PlayerTeam";
    public static String playerScoreKey="AcquiredCost";
    public static String playerNotesKey="AcquiredDate";
    public static String actualScoreKeyT4="ActualScore";
    public static String teamALogoKey="TeamALogo";
    public static String tossPointsForWarKey="TossPointsForWar";
    public static String isOverAllAttackedKey="IsOverAllAttacked";
    /**
     * The path ends in a question mark, and amountQueryPrefix supplies the parameter name with its
     * equals sign. So this path, then amountQueryPrefix, then 250 ends in ?amount=250. The amount
     * is joined as raw text, so a value containing spaces or ampersands would need URLEncoder
     * first.
     */
    public static String razorpayOrderIdUrl="RazorpayOrderIdGenerate?";
    public static String playerNameKeyT9="PlayerName";
    public static String ifscKey="IFSC";
    public static String todaysPlayingPlayersKey="TodaysPlayingPlayers";
    public static String matchDateKey="MatchDate";
    public static String userIdKeyTd="UserId";
    public static String joinWithoutRazorpayKey="Joinwithoutrazorpay";
    public static String countryKey="Country";
    public static String actualScoreKeyU1="ActualScore";
    public static String profilePicKeyU2="ProfilePic";
    public static String totalRecordKeyU3="TotalRecord";
    public static String player1PointsForWarKeyU4="Player1PointsForWar";
    public static String teamBLogoKey="TeamBLogo";
    public static String matchWinnerPointsForWarKey="MatchWinnerPointsForWar";
    public static String isPlayer1AttackedByCurrentUserKey="IsPlayer1AttackedByCurrentUser";
    public static String amountQueryPrefix="amount=";
    public static String playerIdKeyU9="PlayerId";
    public static String panKey="PAN";
    public static String playerNameKeyUb="PlayerName";
    public static String teamAKeyUc="TeamA";
    public static String playerIdKeyUd="PlayerId";
    /**
     * The value is ParticipantName followed by a space. A lookup by this field matches only a key
     * with that trailing space, and ParticipantName without the space does not equal it.
     */
    public static String participantNameKey="ParticipantName ";
    public static String countryCodeKeyV0="CountryCode";
    public static String warPlayer1MultiplierKey="WarPlayer1Multiplier";

    /**
     * GetLBStacks is a bare path, like stackedLeaderBoardUrl and getMyTeamDetailUrl; no folder
     * segment precedes any of them.
     */
    public static String getLbStacksUrl="GetLBStacks";
    public static String userIdKeyV3="UserId";
    public static String player2PointsForWarKeyV4="Player2PointsForWar";
    public static String contestKeyV5="Contest";
    public static String manOfTheMatchPointsForWarKey="ManOfTheMatchPointsForWar";
    public static String isPlayer2AttackedByCurrentUserKey="IsPlayer2AttackedByCurrentUser";
    public static String orderIdKey="OrderId";
    public static String dateKey="Date";
    public static String newsKey="News";
    public static String teamNameKeyVb="TeamName";
    public static String teamBKeyVc="TeamB";
    public static String stackIdKeyVd="StackId";
    public static String weaponForPlayer1Label="Weapon for Player 1";
    public static String promoCodeOfSalesPersonKey="PromoCodeOfSalesPerson";
    public static String warPlayer2MultiplierKey="WarPlayer2Multiplier";
    public static String userIdKeyW2="UserId";
    public static String userNameKeyW3="UserName";
    public static String player3PointsForWarKeyW4="Player3PointsForWar";
    public static String contestIdKeyW5="ContestID";
    public static String totalPointsForWarKey="TotalPointsForWar";
    public static String isPlayer3AttackedByCurrentUserKey="IsPlayer3AttackedByCurrentUser";
    /**
     * CreateLeaque here and JoinLeaque in joinLeagueUrl are the path texts as stored. So is
     * LeaqueId in leagueIdTypoKey, which differs from the LeagueId in leagueIdKey and its twins,
     * so the two league-id families name separate keys.
     */
    public static String createLeagueUrl="LeagueApi/CreateLeaque";
    public static String inAuctionParticipantsKey="InAuctionParticipants";
    public static String secondNewsKey="SecondNews";
    public static String pastMatchesTeamUrl="UpdatedAPI/GetMyPastMatchesTeam";
    public static String teamALogoKeyWc="TeamALogo";
    public static String leagueIdKeyWd="LeagueId";
    public static String weaponForPlayer2Label="Weapon for Player 2";
    public static String idKeyX0="ID";
    public static String warPlayer3MultiplierKey="WarPlayer3Multiplier";
    public static String stackArrayKey="StackArray";
    public static String goldCoinsKeyX3="GoldCoins";
    public static String predictedPointForWarKeyX4="PridictedPointForWar";
    public static String contestNameKey="ContestName";
    public static String createAndJoinPrivateContestUrl="ContestApi/CreateAndJoinPrivateContest";
    public static String isManOfTheMatchAttackedByCurrentUserKey="IsManOfTheMatchAttackedByCurrentUser";
    public static String userIdKeyX8="UserId";
    public static String userNameKeyX9="UserName";
    /**
     * The trailing 1 in UpdatedMyTeam1 is part of the path text, as is the one in myEarningUrl.
     */
    public static String updatedMyTeamUrl="UpdatedAPI/UpdatedMyTeam1";
    public static String fromMatchNoKey="FromMatchNo";
    public static String teamBLogoKeyXc="TeamBLogo";
    public static String costKeyXd="Cost";
    public static String weaponForPlayer3Label="Weapon for Player 3";
    public static String tokenKeyY0="Token";
    public static String warPridictedMultiplierKey="WarPridictedMultiplier";
    public static String startPointKey="StartPoint";
    public static String goldCoinDetailKey="GoldCoinDeatil";
    public static String tossPointsForWarKeyY4="TossPointsForWar";
    public static String participantsKey="Participants";
    public static String userIdKeyY6="UserId";
    public static String isMatchWinnerAttackedByCurrentUserKey="IsMatchWinnerAttackedByCurrentUser";
    public static String leagueNameKeyY8="LeagueName";
    public static String rubyKeyY9="Ruby";
    public static String upcomingMatchesKey="UpcomingMatches";
    public static String toMatchNoKey="ToMatchNo";
    /**
     * TeamCreated and the IsTeamCreated held by isTeamCreatedKey are distinct texts.
     */
    public static String teamCreatedKey="TeamCreated";
    public static String needToPayKeyYd="NeedToPay";
    public static String weaponForManOfTheMatchLabel="Weapon for Man of the Match ";
    public static String getMyTeamDetailUrl="GetMyTeamDetail";
    public static String warTossMultiplierKey="WarTossMultiplier";
    public static String endPointKey="EndPoint";
    public static String silverCoinsKeyZ3="SilverCoins";
    public static String matchWinnerPointsForWarKey2="MatchWinnerPointsForWar";
    public static String userIdUpperKeyZ5="UserID";
    public static String rupeesKeyZ6="Rupees";
    public static String attackManOfTheMatchKey="ManOfTheMatch";
    public static String attackMatchNoKey="MatchNo";
    public static String attackPredictedScoreKey="PridictedScore";
    public static String attackUserIdKey="UserID";
    public static String availableContestsKey="Contest";
    /**
     * campaignNetWorthKey holds Earning, the same text as earningKey. campaignPersonIdKey holds
     * Cashback, the same as cashbackKey, cashbackAmountKey, cashbackKeyNc and cashbackKeyxd.
     * Either name reads the same entry as its twins.
     */
    public static String campaignNetWorthKey="Earning";
    public static String campaignPersonIdKey="Cashback";
    public static String cashbackKey="Cashback";
    public static String contestIdKey="ContestID";
    public static String contestInfoMatchNoKey="MatchNo";
    public static String contestInfoUserIdKey="UserId";
    public static String contestsKey="Contest";
    public static String entryFeeKey="EntryFee";
    /**
     * genericErrorMessage, somethingWentWrongMessage and serverErrorMessage hold the same sentence
     * in separate fields.
     */
    public static String genericErrorMessage="Something went wrong!";
    public static String joinContestEntryFeeKey="EntryFee";
    public static String joinContestIdKey="ContestID";
    public static String joinContestMatchNoKey="MatchNo";
    /**
     * joinContestOrderIdKey and joinPrivateOrderIdKey hold TransactionID, not OrderId. Only
     * orderIdKey holds OrderId.
     */
    public static String joinContestOrderIdKey="TransactionID";
    public static String joinContestPaymentFlagKey="IsJoinViaRazorPay";
    public static String joinContestUserIdKey="UserId";
    public static String joinPrivateContestIdKey="ContestID";
    public static String joinPrivateEntryFeeKey="EntryFee";
    public static String joinPrivateMatchNoKey="MatchNo";
    public static String joinPrivateOrderIdKey="TransactionID";
    public static String joinPrivateUserIdKey="UserId";
    /**
     * joinedContestsHeader and joinedContestMessage hold Joined Contest with a space, while
     * joinedContestsKey and joinContestKey hold JoinContest without one. The spaced and unspaced
     * texts never equal each other.
     */
    public static String joinedContestsHeader="Joined Contest";
    public static String joinedContestsKey="JoinContest";
    /**
     * NumberOfParticipants is also held by numberOfParticipantsKey. participantsKey and
     * KEY_PARTICIPANTS hold Participants, a different key.
     */
    public static String joinedCountKey="NumberOfParticipants";
    public static String missileDescriptionKey="Description";
    public static String missileRubyKey="Ruby";
    public static String missileShieldKey="Shield";
    public static String needToPayKey="NeedToPay";
    public static String participantPointsKey="Points";
    public static String participantRankKey="Rank";
    public static String participantTeamNameKey="TeamName";
    public static String participantUserIdKey="UserId";
    public static String participantUserNameKey="UserName";
    /**
     * WinRupees is shared with winRupeesKey. winningAmountKey, privateContestFirstPrizeKey and
     * winningPrizeKey hold WinningPrize, and rupeesKey and its suffixed twins hold Rupees, so the
     * three groups read three different entries.
     */
    public static String participantWinningKey="WinRupees";
    public static String pointCalculationKey="CalculateOnActualPoints";
    public static String privateContestCreatedByKey="InitiatedBy";
    public static String privateContestEntryFeeKey="EntryFee";
    public static String privateContestFirstPrizeKey="WinningPrize";
    public static String privateContestIdKey="ContestID";
    public static String privateContestPointCalcKey="CalculateOnActualPoints";
    public static String privateContestPoolSizeKey="PoolSize";
    public static String requestUserIdKey="UserId";
    public static String rupeesKey="Rupees";
    /**
     * spotsLeftKey and remainingSpotKey both hold RemainingSpot.
     */
    public static String spotsLeftKey="RemainingSpot";
    public static String teamDetailActualScoreKey="ActualScore";
    public static String teamDetailActualTossWinnerTeamSelectKey="ActualTossWinnerTeamSelect";
    public static String teamDetailManOfTheMatchPointsKey="ManOfTheMatchPoints";
    public static String teamDetailMatchNoKey="MatchNo";
    public static String teamDetailMatchWinnerPointsKey="MatchWinnerPoints";
    public static String teamDetailPlayer1Key="Player1";
    public static String teamDetailPlayer1PointsKey="Player1Points";
    public static String teamDetailPlayer2Key="Player2";
    public static String teamDetailPlayer3Key="Player3";
    public static String teamDetailPointsKey="Points";
    public static String teamDetailTeamANameKey="TeamAName";
    public static String teamDetailTeamBNameKey="TeamBName";
    public static String teamDetailTossWinnerWillSelectKey="TossWinnerWillSelect";
    public static String teamDetailUserIdKey="UserID";
    public static String uniqueCodeKey="UniqueCode";
    public static String uniqueCodeMatchNoKey="MatchNo";
    public static String uniqueCodeUserIdKey="UserId";
    public static String unsupportedVersionMessage="Payment option is not available for your current os.";
    public static String winningAmountKey="WinningPrize";
    public static String isTossWinnerWillOptAttackedByCurrentUserKey="IsTossWinnerWillOptAttackedByCurrentUser";
    /**
     * EntryFees, EntryFee and EntryFree are three distinct texts. entryFeeKey and its variants
     * hold EntryFee, this field holds EntryFees and entryFreeKey holds EntryFree, so a lookup
     * matches only its exact form.
     */
    public static String entryFeesKey="EntryFees";
    public static String userIdKeyZ9="UserId";
    public static String currentMatchesKey="CurrentMatches";
    public static String passesDataUrl="UpdatedAPI/GetPassesData";
    public static String todaysWarzoneUrl="UpdatedAPI/GetTodaysWarzone";
    public static String transactionIdKeyZd="TransactionId";
    /**
     * apiBaseUrlP3L, apiBaseUrlP3LCopy and baseUrl hold one address ending in p3Lapi and a slash.
     * apiBaseUrl is that address with p3Lapi/ removed, and siteBaseUrl is the host alone, with no
     * path or trailing slash. Each is a separate field, so replacing the address means editing
     * every field that holds it.
     */
    public static String apiBaseUrlP3L="https://fantasy-league.example/api/p3Lapi/";
    public static String weaponForTossWinnerLabel="Weapon for Toss Winner";
    public static String userIdKeya1="UserId";
    public static String warMatchWinnerMultiplierKey="WarMatchWinnerMultiplier";
    public static String rupeesKeya3="Rupees";
    public static String silverCoinDetailKey="SilverCoinDetail";
    public static String manOfTheMatchPointsForWarKeya5="ManOfTheMatchPointsForWar";
    public static String teamNameKeya6="TeamName";
    public static String transactionIdUpperKey="TransactionID";
    public static String isPridictedPointsAttackedByCurrentUserKey="IsPridictedPointsAttackedByCurrentUser";
    public static String typeKeya9="Type";
    public static String availableKeyaa="Available";
    public static String pastMatchesKey="PastMatches";
    public static String matchNoKeyac="MatchNo";
    public static String liveWarActivityUrl="UpdatedAPI/GetLiveWarActivity";
    public static String idKeyae="Id";
    public static String apiBaseUrl="https://fantasy-league.example/api/";
    public static String weaponForMatchWinnerLabel="Weapon for Match Winner";
    public static String deviceTypeKeyb1="DeviceType";
    public static String warManOfTheMatchMultiplierKey="WarManOfTheMatchMultiplier";
    public static String rankKeyb3="Rank";
    public static String bronzeCoinsKeyb4="BronzeCoins";
    public static String totalPointsForWarKeyb5="TotalPointsForWar";
    public static String pointsKeyb6="Points";
    public static String matchNoKeyb7="MatchNo";
    public static String isOverAllAttackedByCurrentUserKey="IsOverAllAttackedByCurrentUser";
    public static String transactionIdKeyb9="TransactionId";
    public static String playerNameKeyba="PlayerName";
    /**
     * The path ends in ?UserId=, so a value appended directly becomes that parameter: this path
     * followed by 42 ends in GetProfileImages?UserId=42. The joined text is not encoded, so spaces
     * or ampersands would change the query unless passed through URLEncoder first.
     */
    public static String profileImagesUrl="UpdatedAPI/GetProfileImages?UserId=";
    public static String freePassKey="FreePass";
    public static String userIdKeybd="UserId";
    public static String retainPlayerUrl="ImpactAPI/RetainPlayerForAndroid";
    public static String siteBaseUrl="https://fantasy-league.example";
    public static String weaponForPredictedPointsLabel="Weapon for Predicted Points ";
    public static String appVersionKeyc1="AppVersion";
    public static String warOverAllMultiplierKey="WarOverAllMultiplier";
    public static String completeKey="Complete";
    public static String bronzeCoinDetailKey="BronzeCoinDetail";
    public static String availableShieldKeyc5="AvailableShield";
    public static String victoryAmountKey="VictryAmount";
    public static String numberOfPeopleKey="NumberOfPeople";
    public static String availableMissileKey="AvailableMissile";
    public static String needToPayKeyc9="NeedToPay";
    public static String playerTeamKeyca="PlayerTeam";
    public static String imagesKey="Images";
    public static String seasonPassKey="SeasonPass";
    public static String matchNoKeycd="MatchNo";
    public static String userIdKeyce="UserId";
    public static String apiBaseUrlP3LCopy="https://fantasy-league.example/api/p3Lapi/";
    public static String weaponForTeamLabel="Weapon for Team";
    public static String lastUpdatedMatchNoKeyd1="LastUpdatedMatchNo";
    public static String warPlayer1MissileNameKey="WarPlayer1MissileName";
    public static String userWarTotalPointsKey="UserWarTotalPoints";
    public static String totalCoinsKey="TotalCoins";
    public static String forgotPasswordUrl="ForgotPassword";
    public static String joiningFeeKey="JoiningFee";
    public static String calculateOnActualPointKey="Calculate_On_ActualPoint";
    public static String missileForKey="MissileFor";
    public static String joinLeagueUrl="LeagueApi/JoinLeaque";
    public static String playerIdKeyda="PlayerId";
    public static String addProfileImageUrl="UpdatedAPI/AddProfileImage";
    public static String stackPassKey="StackPass";
    public static String typeKeydd="Type";
    public static String stackIdKeyde="StackId";
    public static String dataKey="Data";
    public static String loginKey="Login";
    public static String teamDetailKey="TeamDetail";
    public static String warPlayer2MissileNameKey="WarPlayer2MissileName";
    public static String stackIdKeye3="StackId";
    /**
     * MantchNo is a different text from MatchNo, so this field and the many MatchNo fields name
     * different keys. Likewise, toMatchNoKeypc holds ToMathchnNo, which differs from the ToMatchNo
     * in toMatchNoKey.
     */
    public static String matchNoTypoKey="MantchNo";
    public static String teamNameKeye5="TeamName";
    public static String calculateOnActualPointsKeye6="CalculateOnActualPoints";
    public static String uniqueCodeKeye7="UniqueCode";
    public static String attackNameListKey="AttackNameList";
    public static String leagueIdTypoKey="LeaqueId";
    /**
     * Aquire is the stored text, the same as KEY_ACQUIRED. acquiredCostKey and acquiredDateKey
     * begin with Acquired, spelled differently, so none of them matches this key.
     */
    public static String acquireKey="Aquire";
    public static String imageUrlKey="ImageUrl";
    public static String validFromKey="ValidFrom";
    public static String revealAttackOfKey="RevealAttackOf";
    public static String leagueIdKeyee="LeagueId";
    public static String returnCodeKey="ReturnCode";
    public static String paymentUnavailableMessageRecent="Payment option is not available for your current os.";
    public static String pageNumberKey="PageNumber";
    public static String pageSizeKey="PageSize";
    /**
     * recordsPerPage repeats count50Int and pageSizeCount as a separate int. Changing one of the
     * three leaves the other two at 50.
     */
    public static int recordsPerPage=50;
    public static String totalRecordKey="TotalRecord";
    public static String silverCoinsKey="SilverCoins";
    public static String bronzeCoinsKey="BronzeCoins";
    public static String noteKeyq4="Note";
    public static String uidKeyO2="UID";
    public static String updatedLoginUrl="UpdatedAPI/Login";
    public static String matchNoKeyf1="MatchNo";
    public static String warPlayer3MissileNameKey="WarPlayer3MissileName";
    public static String stackedLeaderBoardUrl="StackedLeaderBoard";
    public static String teamAKeyf4="TeamA";
    public static String userPassbookUrl="UserPassbook";
    public static String isPrivateKey="IsPrivate";
    public static String needToPayKeyf7="NeedToPay";
    public static String missileIdKey="MissileID";
    public static String transactionIdKeyf9="TransactionId";
    public static String auctionKey="Auction";
    public static String userIdKeyfb="UserId";
    public static String validToKey="ValidTo";
    public static String matchActivityKey="MatchActivity";
    public static String idKeyfe="Id";
    public static String descriptionKey="Description";
    public static String userIdKeyg0="UserId";
    public static String matchIdKeyg1="MatchId";
    public static String warPridictedPointsMissileNameKey="WarPridictedPointsMissileName";
    public static String deviceTypeKeyg3="DeviceType";
    public static String teamBKeyg4="TeamB";
    public static String uidKeyg5="UID";
    public static String joinContestUrl="ContestApi/joincontest";
    public static String uniqueCodeDetailUrl="ContestApi/GetUniqueCodeDetail";
    /**
     * MisssileName, with three s letters, is separate from MissileName, which missileNameKey,
     * missileNameKeyM8 and missileNameKeyz8 hold.
     */
    public static String missileNameTypoKey="MisssileName";
    public static String userIdKeyg9="UserId";
    public static String stackIdKeyga="StackId";
    public static String pathKey="Path";
    public static String entryFreeKey="EntryFree";
    public static String profilePicKeygd="ProfilePic";
    public static String player1PlayerIdKey="Player1PlayerId";
    public static String somethingWentWrongMessage="Something went wrong!";
    public static String userNameKeyh0="UserName";
    public static String teamAKeyh1="TeamA";
    public static String warTossWinnerWillOptMissileNameKey="WarTossWinnerWillOptMissileName";
    public static String appVersionKeyh3="AppVersion";
    public static String pointsKeyh4="Points";
    public static String appVersionKeyh5="AppVersion";
    public static String contestIdKeyh6="ContestID";
    public static String uniqueCodeKeyh7="UniqueCode";
    public static String powerKey="Power";
    public static String needToPayKeyh9="NeedToPay";
    public static String usedRubiesKey="UsedRubies";
    public static String customImageKey="CustomImage";
    public static String prizePoolKey="PrizePool";
    public static String teamNameKeyhd="TeamName";
    public static String player1RubyKey="Player1Ruby";
    public static String positionKey="Position";
    public static String passwordKeyi0="Password";
    public static String teamBKeyi1="TeamB";
    public static String warMatchWinnerMissileNameKey="WarMatchWinnerMissileName";
    public static String pageSizeKeyi3="PageSize";
    public static String matchDateKeyi4="MatchDate";
    public static String deviceTypeKeyi5="DeviceType";
    public static String matchNoKeyi6="MatchNo";
    public static String matchNoKeyi7="MatchNo";
    public static String shieldKeyi8="Shield";
    public static String leagueListUrl="LeagueApi/LeagueList";
    public static String teamNameKeyia="TeamName";
    public static String shieldUpdateUrl="UpdatedAPI/ShieldUpdate";
    public static String wonPercentageKey="WonPercentage";
    public static String missileNameKey="MissileName";
    public static String player2RubyKey="Player2Ruby";
    /**
     * Mno and LastUpdateMno are their own texts. LastUpdateMno does not equal the
     * LastUpdatedMatchNo held by lastUpdatedMatchNoKey and its twins.
     */
    public static String mnoKey="Mno";
    public static String mobileNumberKeyj0="MobileNumber";
    public static String teamALogoKeyj1="TeamALogo";
    public static String warManOfTheMatchMissileNameKey="WarManOfTheMatchMissileName";

    public static String stackIdKeyj3="StackId";
    public static String warPointsKeyj4="WarPoints";
    public static String platformKey="Platform";
    public static String userIdUpperKeyj6="UserID";
    public static String userIdKeyj7="UserId";
    public static String rubyKeyj8="Ruby";
    public static String userIdKeyj9="UserId";
    public static String rubiesKey="Rubies";
    public static String userIdKeyjb="UserId";
    /**
     * WithdrawalCharge here and WithdrawCharges in withdrawChargesKey are two distinct keys.
     */
    public static String withdrawalChargeKey="WithdrawalCharge";
    public static String isSuccessfulKeyjd="IsSuccessful";
    public static String player2PlayerIdKey="Player2PlayerId";
    public static String lastUpdateMnoKey="LastUpdateMno";
    public static String deviceTypeKeyk0="DeviceType";
    public static String teamBLogoKeyk1="TeamBLogo";
    public static String warOverAllMissileNameKey="WarOverAllMissileName";
    public static String pageNumberKeyk3="PageNumber";
    public static String addEnapDetailsUrl="AddEnapDetails";
    public static String transactionsKey="Transactions";
    public static String transactionIdUpperKeyk6="TransactionID";
    public static String byKey="By";
    public static String imageKey="Image";
    public static String myLeagueKey="MyLeague";
    public static String addEditBidUrl="LeagueApi/AddEditBid";
    public static String matchIdKeykb="MatchId";
    public static String addPassUrl="UpdatedAPI/AddPass";
    public static String fireTimeKeykd="FireTime";
    public static String updatedLeagueUserDetailUrl="LeagueApi/UpdatedLeagueUserDetail";
    public static String oneValue="1";
    public static String appVersionKeyl0="AppVersion";
    public static String teamANameKey="TeamAName";
    public static String player1PointsForWarKeyl2="Player1PointsForWar";
    public static String lastUpdatedMatchNoKeyl3="LastUpdatedMatchNo";
    public static String userIdUpperKeyl4="UserID";
    public static String userIdUpperKeyl5="UserID";
    public static String rupeesKeyl6="Rupees";
    public static String calculateOnActualPointsKeyl7="CalculateOnActualPoints";
    public static String descriptionKeyl8="Description";
    public static String leagueIdKeyl9="LeagueId";
    public static String leagueIdKeyla="LeagueId";
    /**
     * Shields here differs from Shield, which shieldKey, shieldKeyF3, shieldKeyi8 and
     * missileShieldKey hold.
     */
    public static String shieldsKey="Shields";
    public static String userIdKeylc="UserId";
    public static String rubyStackPurchaseUrl="UpdatedAPI/RubyStackPurchase";
    public static String userIdKeyle="UserId";
    public static String scoreBoardUnameKey="ScoreBoardUname";
    public static String platformKeym0="Platform";
    public static String teamBNameKey="TeamBName";
    public static String player2PointsForWarKeym2="Player2PointsForWar";
    public static String totalRecordKeym3="TotalRecord";
    public static String coinsKeym4="Coins";
    public static String coinsKeym5="Coins";
    public static String isJoinViaRazorPayKey="IsJoinViaRazorPay";
    public static String baseUrl="https://fantasy-league.example/api/p3Lapi/";
    public static String historyMatchNoKey="MatchNo";
    public static String historyUserIdKey="UserId";
    public static String isSuccessfulKey="IsSuccessful";
    public static String liveWarFireTimeKey="FireTime";
    public static String liveWarIsSuccessfulKey="IsSuccessful";
    public static String liveWarMatchNoKey="MatchNo";
    public static String liveWarProfilePicKey="ProfilePic";
    public static String liveWarTeamNameKey="TeamName";
    public static String liveWarTypeKey="Type";
    public static String liveWarUserIdKey="UserId";
    public static int pageSizeCount=50;
    public static String playerTeamNameKey="TeamName";
    public static String playerUserIdKey="UserId";
    public static String profilePicKey="ProfilePic";
    public static String rankKey="Rank";
    public static String transactionUserIdKey="UserID";
    public static String warMatchNoKey="MatchNo";
    public static String contestIdKeym7="ContestID";
    public static String fireMissileUrl="WarAPI/fireMissile";
    public static String entryFeeKeym9="EntryFee";
    public static String userIdKeyma="UserId";
    public static String userRubyKey="UserRuby";
    public static String fromMatchNoKeymc="FromMatchNo";
    public static String userIdKeymd="UserId";
    public static String leagueIdKeyme="LeagueId";
    /**
     * isleaderboard is all lower case, unlike ismyTeam in isMyTeamKey and isNewUser in
     * isNewUserKey. Each key must be written with its own casing.
     */
    public static String isLeaderboardKey="isleaderboard";
    public static String tokenIdKeyn0="TokenId";
    public static String pointsKeyn1="Points";
    public static String player3PointsForWarKeyn2="Player3PointsForWar";
    public static String leaderBoardKeyn3="LeaderBoard";
    public static String enumKeyn4="Enum";
    public static String enumKeyn5="Enum";
    public static String teamDetailByMatchUrl="ContestApi/TeamDetailByMatch";
    public static String poolSizeKey="PoolSize";
    public static String onKey="On";
    public static String leagueNameKeyn9="LeagueName";
    public static String playerIdKeyna="PlayerId";
    public static String leagueParticipantDetailUrl="LeagueApi/LeagueParticipantDetail";
    public static String transactionIdUpperKeync="TransactionID";
    public static String transactionIdKeynd="TransactionId";
    public static String profileKey="Profile";
    public static String isMyTeamKey="ismyTeam";
    public static String warZoneKey="WarZone";
    public static String player1Keyo1="Player1";
    public static String predictedPointForWarKeyo2="PridictedPointForWar";
    public static String uidKeyo3="UID";
    public static String matchNoKeyo4="MatchNo";
    public static String doaKey="DOA";
    public static String matchNoKeyo6="MatchNo";
    public static String rupeesKeyo7="Rupees";
    public static String byKeyo8="By";
    public static String auctionOnKey="AuctionOn";
    public static String rubyKeyoa="Ruby";
    public static String leagueParticipantsKey="LeagueParticipants";
    public static String passTypeKey="PassType";
    public static String rubyKeyod="Ruby";
    public static String stackKey="Stack";
    public static String isFromPlayedKey="isfromplayed";
    public static String canShowOtherTeamKey="CanShowOtherTeam";
    public static String player2Keyp1="Player2";
    public static String tossPointsForWarKeyp2="TossPointsForWar";
    public static String userTeamNameKeyp3="UserTeamName";
    public static String transactionIdUpperKeyp4="TransactionID";
    public static String matchNoKeyp5="MatchNo";
    public static String userIdUpperKeyp6="UserID";
    public static String winRupeesKey="WinRupees";
    public static String missileIdKeyp8="MissileID";
    public static String poolSizeKeyp9="PoolSize";
    public static String leagueStackIdKey="LeagueStackId";
    public static String userIdKeypb="UserId";
    public static String toMatchNoKeypc="ToMathchnNo";
    public static String costKeypd="Cost";
    public static String stackNoKey="StackNo";
    public static String isNewUserKey="isNewUser";

    public static String teamAKeyq0="TeamA";
    public static String player3Keyq1="Player3";
    public static String matchWinnerPointsForWarKeyq2="MatchWinnerPointsForWar";
    public static String warPointsKeyq3="WarPoints";
    public static String noteKey="Note";
    public static String transactionIdUpperKeyq5="TransactionID";
    public static String teamANameKeyq6="TeamAName";
    public static String joinPrivateContestUrl="ContestApi/JoinPrivateContest";
    public static String matchNoKeyq8="MatchNo";
    public static String uniqueCodeKeyq9="UniqueCode";
    public static String documentUploadUrl="UpdatedAPI/DocumentUpload";
    public static String teamNameKeyqb="TeamName";
    public static String resendOtpUrl="MobileAPI/ResendOTP";
    public static String coinKey="Coin";
    public static String fromKeyqe="From";
    public static String rubyDateTimeKey="RubyDateTime";
    public static String teamBKeyr0="TeamB";
    public static String player1IdKey="Player1Id";
    public static String manOfTheMatchPointsForWarKeyr2="ManOfTheMatchPointsForWar";
    public static String pointsKeyr3="Points";
    public static String creditKeyr4="Credit";
    public static String noteKeyr5="Note";
    public static String teamBNameKeyr6="TeamBName";
    public static String transactionIdUpperKeyr7="TransactionID";
    public static String userCoinsKey="UserCoins";
    public static String availableKeyr9="Available";
    public static String userIdKeyra="UserId";
    public static String totalPointsKeyrb="TotalPoints";
    public static String typeKeyrc="Type";
    public static String playerLetItGoUrl="LeagueApi/PlayerLetItGo";
    public static String toKeyre="To";
    public static String showPriceKey="ShowPrice";
    public static String teamALogoKeys0="TeamALogo";
    public static String player2IdKeys1="Player2Id";
    public static String totalPointsForWarKeys2="TotalPointsForWar";
    public static String goldCoinsKeys3="GoldCoins";
    /**
     * Msg here, Massage in massageKey and Description in messageKey are three unrelated texts. A
     * lookup by one never returns the entry of another.
     */
    public static String msgKey="Msg";
    public static String creditKeys5="Credit";
    public static String pointsKeys6="Points";
    public static String contestIdKeys7="ContestID";
    public static String damageDoneKey="DamageDone";
    public static String leagueIdKeys9="LeagueId";
    /**
     * PANCardNo is a separate key from PAN, which panKey and KEY_PAN hold.
     */
    public static String panCardNoKey="PANCardNo";
    public static String profileImageKey="ProfileImage";
    public static String userIdKeysc="UserId";
    public static String addClaimUrl="ContestApi/Addclaim";
    public static String usedRubiesKeyse="UsedRubies";
    public static String joinedContestMessage="Joined Contest";

    public static String teamBLogoKeyt0="TeamBLogo";
    public static String player3IdKeyt1="Player3Id";
    public static String availableShieldKeyt2="AvailableShield";
    public static String silverCoinsKeyt3="SilverCoins";
    public static String otherTeamSelectionsUrl="GetOtherTeamSelectionsInApp";
    public static String contestInfoByUserAndMatchUrl="ContestApi/GetContestInfoByUserAndMatchWise";
    public static String player1Keyt6="Player1";
    public static String rupeesKeyt7="Rupees";
    public static String massageKey="Massage";
    public static String entryFeeKeyt9="EntryFee";
    public static String ifscKeyta="IFSC";
    public static String stackWiseDetailKey="StackWiseDetail";
    /**
     * This path uses the folder MobileApi, while resendOtpUrl and homeScreenUrl use MobileAPI. As
     * strings the two folder names are not equal, and each path is kept exactly as stored.
     */
    public static String otpVerificationUrl="MobileApi/OTPVarification";
    /**
     * Userid, with lower-case i and d, is a third casing beside UserId and UserID, and equals
     * treats all three as different.
     */
    public static String useridKey="Userid";
    // Auction list (AuctionListActivity): request, envelope and item keys.
    public static String URL_AUCTION_LIST="LeagueApi/AuctionList";
    public static String KEY_LEAGUE_ID="LeagueId";
    public static String KEY_STACK_ID="StackId";
    public static String KEY_IN_AUCTION="InAuction";
    public static String KEY_AVAILABLE="Available";
    public static String KEY_ACQUIRED="Aquire";
    /**
     * KEY_OTHERS holds InAuctionParticipants, the same text as inAuctionParticipantsKey.
     * KEY_PARTICIPANTS holds plain Participants, so the two are separate keys.
     */
    public static String KEY_OTHERS="InAuctionParticipants";
    public static String KEY_PARTICIPANTS="Participants";
    public static String KEY_USED_RUBIES="UsedRubies";
    /**
     * KEY_NAME holds TeamName, KEY_RUBY holds PlayerName, KEY_CITY holds PlayerId, KEY_STADIUM
     * holds AcquiredDate and KEY_TEAM holds PlayerTeam. KEY_RUBY and KEY_PLAYER_NAME therefore
     * name the same entry, as do KEY_CITY and KEY_PLAYER_ID, and a lookup by either field of a
     * pair returns the same value.
     */
    public static String KEY_NAME="TeamName";
    public static String KEY_RUBY="PlayerName";
    public static String KEY_CITY="PlayerId";
    public static String KEY_STADIUM="AcquiredDate";
    public static String KEY_TEAM="PlayerTeam";
    public static String KEY_USER_ID="UserId";
    public static String KEY_USER_NAME="UserName";
    /**
     * Ruby is also held by bidAmountKey, ruby, rubyKey and missileRubyKey. rubiesKey holds Rubies
     * and userRubyKey holds UserRuby, each a different key.
     */
    public static String KEY_BID_RUBY="Ruby";
    public static String KEY_PLAYER_NAME="PlayerName";
    public static String KEY_PLAYER_ID="PlayerId";
    public static String KEY_POINTS="Points";
    public static String MSG_SESSION_EXPIRED=" Authorization failed. Please login again.";
    /**
     * The prefix ends with a space, so joining it directly before a message leaves one space after
     * the colon: this prefix followed by timeout gives Error: timeout.
     */
    public static String MSG_ERROR_PREFIX="Error: ";
    // Bids (AvailableFragment, AcquiredAuctionDetailActivity).
    public static String bidAmountKey="Ruby";
    public static String ruby="Ruby";
    public static String serverErrorMessage="Something went wrong!";
    /**
     * Equal, so InAuctionAdapter reads auction dates in the US pattern, as CommonHelper.getDateFormat
     * does while apiBaseUrlP3L equals apiBaseUrlP3LCopy.
     */
    public static String dateFormatType="US";
    public static String usDateFormatType="US";
    // Leagues (MyLeagueAcitivity, MyLeagueCreateActivity).
    public static String joinUserIdKey="UserId";
    public static String listUserIdKey="UserId";
    public static String codeUserIdKey="UserId";
    public static String myLeagueIdKey="LeagueId";
    public static String myEntryFeeKey="EntryFee";
    public static String myLeagueNameKey="LeagueName";
    public static String myUniqueCodeKey="UniqueCode";
    /**
     * Available is also held by KEY_AVAILABLE, availableKeyL5, availableKeyaa and availableKeyr9.
     * availableShieldKey and availableMissileKey hold different, longer texts.
     */
    public static String availableKey="Available";
    public static String availableEntryFeeKey="EntryFee";
    public static String availableLeagueIdKey="LeagueId";
    public static String codeLeagueIdKey="LeagueId";
    // Standings, profile and players (NewFriends*, MasterLeagueUserProfilePage, TodayPlaying).
    public static String leagueIdKey="LeagueId";
    public static String toKey="To";
    public static String stackIdKey="StackId";
    public static String playerTeamKey="PlayerTeam";
    public static String playerPointsKey="Points";
    public static String acquiredCostKey="AcquiredCost";
    public static String acquiredDateKey="AcquiredDate";
    /**
     * matchesKey holds the singular Match, the same as matchKeyE9 and matchKeyFb. matchActivityKey
     * holds MatchActivity, a different key.
     */
    public static String matchesKey="Match";
    public static String pointsDetailKey="PointsDetail";
    // Messages.
    public static String hundredPlusCountKey="HunderedPlusCount";
    /**
     * This sentence and alreadyFiredMessage are plain text. damageDoneKey names a separate key,
     * DamageDone, and is not tied to this message.
     */
    public static String maximumDamageMessage="Maximum damage done. No more attack allowed.";
    public static String matchNoKeyu0="MatchNo";
    public static String player1LogoKeyu1="Player1Logo";
    public static String playerIdKeyu2="PlayerId";
    public static String bronzeCoinsKeyu3="BronzeCoins";
    /**
     * MyUserId, RequestForUserId and RequestedUserID are three separate keys. The last ends in
     * upper-case ID, so it never equals a text ending in Id.
     */
    public static String myUserIdKey="MyUserId";
    public static String userIdKeyu5="UserId";
    public static String player2Keyu6="Player2";
    public static String matchNoKeyu7="MatchNo";
    public static String warActivityUrl="WarAPI/warActivity";
    public static String numberOfParticipantsKey="NumberOfParticipants";
    public static String accountNumberKeyua="AccountNumber";
    public static String stackIdKeyub="StackId";
    public static String otpKey="OTP";
    public static String amountKeyud="Amount";

    public static String twoHundredPlusCountKey="TwoHunderedPlusCount";
    public static String noTeamYetMessage="User has not created team yet. Please check after some time.";
    public static String satelliteTypeKeyv0="SatelliteType";
    public static String player2LogoKeyv1="Player2Logo";
    public static String playerNameKeyv2="PlayerName";
    public static String profilePicKeyv3="ProfilePic";
    public static String requestForUserIdKey="RequestForUserId";
    public static String matchNoKeyv5="MatchNo";
    public static String player3Keyv6="Player3";
    public static String userIdKeyv7="UserId";
    public static String userIdKeyv8="UserId";
    public static String masterLeagueTeamDetailsUrl="LeagueApi/MasterLeagueTeamDetails";
    public static String nameForAccountVerificationKeyva="NameForAccountVarification";
    public static String fromKeyvb="From";
    public static String sendOtpUrl="UpdatedAPI/SendOTP";
    /**
     * The path ends in ?UId=, so an appended value becomes that parameter; for example, 7 gives a
     * path ending in UserEarningForMobile?UId=7. UId differs from the UserId parameter in
     * profileImagesUrl, and each path keeps its own parameter text.
     */
    public static String userEarningForMobileUrl="UpdatedAPI/UserEarningForMobile?UId=";

    public static String averagePointsKey="AveragePoints";
    public static String alreadyFiredMessage="You have already fired.";
    /**
     * MatchDateTime, with a capital T, is a different text from MatchDatetime in matchDatetimeKey
     * and from MatchDate in matchDateKey.
     */
    public static String matchDateTimeKey="MatchDateTime";
    public static String player3LogoKeyw1="Player3Logo";
    public static String playingKey="Playing";
    public static String teamSelectionUrl="TeamSelection";
    public static String otherUserTeamDetailKey="OtherUserTeamDetail";
    public static String joinContestKey="JoinContest";
    public static String player1LogoKeyw6="Player1Logo";
    public static String attackingUserTeamUrl="WarAPI/getWarZoneAttackingUserTeam";

    public static String matchNoKeyw8="MatchNo";
    public static String userIdKeyw9="UserId";
    public static String homeScreenUrl="MobileAPI/HomeScreen";

    public static String toKeywb="To";
    public static String userIdKeywc="UserId";
    public static String earningKey="Earning";
    public static String stackTeamPlayerPointsKey="StackTeamPlayerPoints";

    /**
     * str_LeagueID, with its prefix and upper-case ID, matches none of the LeagueId fields.
     * auctionPlayerIdStrKey uses the same str_ prefix form.
     */
    public static String leagueIdStrKey="str_LeagueID";
    public static String warPlayersKey="WarPlayers";
    public static String tossWinnerWillSelectKeyx1="TossWinnerWillSelect";
    public static String skillKey="Skill";
    public static String userIdKeyx3="UserId";
    public static String matchNoKeyx4="MatchNo";
    public static String entryFeeKeyx5="EntryFee";
    public static String player2LogoKeyx6="Player2Logo";
    public static String userIdUpperKeyx7="UserID";
    public static String attackByMeKey="AttackByMe";
    public static String leagueIdKeyx9="LeagueId";
    public static String platformKeyxa="Platform";
    public static String pointsKeyxb="Points";
    /**
     * MobileNo differs from MobileNumber, which mobileKey, mobileNumberKey and mobileNumberKeyj0
     * hold, so the two sets name different keys.
     */
    public static String mobileNoKey="MobileNo";
    public static String cashbackKeyxd="Cashback";
    public static String totalPointsKeyxe="TotalPoints";
    public static String auctionPlayerIdStrKey="str_AuctionPlayerID";

    public static String userIdUpperKeyy0="UserID";
    public static String matchWinnerKeyy1="MatchWinner";
    public static String seasonPassPurchaseKey="SeasonPassPurchase";
    public static String matchNoKeyy3="MatchNo";
    public static String teamAKeyy4="TeamA";
    public static String poolSizeKeyy5="PoolSize";
    public static String player3Logoy6="Player3Logo";
    public static String requestedUserIdKey="RequestedUserID";
    public static String teamNameKeyy8="TeamName";
    public static String playersKeyy9="Players";
    public static String deviceTypeKeya="DeviceType";
    public static String usedRubiesKeyyb="UsedRubies";
    public static String countryCodeKeyyc="CountryCode";
    public static String impactPlayerUrl="ImpactAPI/GetImpactPlayer";
    public static String impactPlayerPointsKey="ImpactPlayerPoints";
    /**
     * Its pairs are 30, 31 and 36 hex, which are 48, 49 and 54. So blue sits slightly above red
     * and green, unlike the equal channels of colorDarkGray and colorCharcoal.
     */
    public static String colorDarkSlate="#303136";

    public static String teamNameKeyz0="TeamName";
    public static String manOfTheMatchKeyz1="ManOfTheMatch";
    public static String stackPassPurchaseKey="StackPassPurchase";
    public static String player1Idkeyz3="Player1Id";
    public static String teamBKeyz4="TeamB";
    public static String isPrivateKeyz5="IsPrivate";
    public static String tossWinnerWillSelectKeyz6="TossWinnerWillSelect";
    public static String matchNoKeyz7="MatchNo";
    public static String missileNameKeyz8="MissileName";
    public static String playerIdKeyz9="PlayerID";
    public static String appVersionKeyza="AppVersion";
    public static String lastUpdatedMatchNoKeyzb="LastUpdatedMatchNo";
    /**
     * MyEarning1 keeps the trailing 1 as part of the path. userEarningForMobileUrl is a different
     * path in the same UpdatedAPI folder.
     */
    public static String myEarningUrl="UpdatedAPI/MyEarning1";
    public static String userIdKeyzd="UserId";
    /**
     * RubyBalanceBonus is separate from KEY_RUBY_BALANCE, whose text is Coins, and from the
     * RubyTotal held by rubyTotalKey.
     */
    public static String  rubyBalanceBonusKey="RubyBalanceBonus";

}
