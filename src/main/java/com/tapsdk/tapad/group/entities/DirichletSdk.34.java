package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.protobuf.Internal;

/**
 * Only a holder for the enum types below; the class is final and has no members of its own.
 */
public final class DirichletSdk {

    /**
     * Each constant carries a fixed number, and that number identifies the value when it is stored
     * or sent, not its name or position. Numbers of existing constants must therefore never change
     * or be reused.
     */
    public enum AdNetworkType
            implements Internal.EnumLite {
        /**
         * In protobuf, an enum field left unset reads as number 0, so this constant also stands
         * for a value that was never given.
         */
        Network_unknown(0),
        CSJ(1),
        GDT(2),
        TAPADN(3),
        IQY(4),
        BD(5),
        /**
         * Stands for a received number that this enum does not list. forNumber never returns it,
         * because unlisted numbers map to null.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * These constants must match the constructor arguments above and the cases in forNumber.
         * Unlike getNumber(), they are compile-time constants, so they can serve as case labels in
         * a switch over raw numbers.
         */
        public static final int Network_unknown_VALUE = 0;
        public static final int CSJ_VALUE = 1;
        public static final int GDT_VALUE = 2;
        public static final int TAPADN_VALUE = 3;
        public static final int IQY_VALUE = 4;
        public static final int BD_VALUE = 5;


        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no number of its own. Its -1 is only a marker, so asking for its
            // number throws instead of handing back -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AdNetworkType valueOf(int value) {
            // This takes an int, so it overloads the implicit valueOf(String) that every Java enum
            // has. It does not replace that method, which looks up by constant name.
            return forNumber(value);
        }

        public static AdNetworkType forNumber(int value) {
            // Adding a constant means adding it in three places: the constant list with its
            // number, a _VALUE constant and a case here. Otherwise its number is looked up as
            // null.
            switch (value) {
                case 0:
                    return Network_unknown;
                case 1:
                    return CSJ;
                case 2:
                    return GDT;
                case 3:
                    return TAPADN;
                case 4:
                    return IQY;
                case 5:
                    return BD;
                default:
                    // Any number not listed here comes back as null rather than UNRECOGNIZED. That
                    // includes -1 and any number a newer sender may add, so callers must check for
                    // null before using the result.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AdNetworkType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Created once with the enum class and shared by every caller of internalGetValueMap.
         */
        private static final Internal.EnumLiteMap<
                AdNetworkType> internalValueMap =

                new Internal.EnumLiteMap<AdNetworkType>() {
                    @Override
                    public final AdNetworkType findValueByNumber(int number) {
                        // This uses the same lookup as forNumber, so an unlisted number yields
                        // null here too, not UNRECOGNIZED.
                        return AdNetworkType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return AdNetworkTypeVerifier.INSTANCE;
        }

        public static final class AdNetworkTypeVerifier implements
                Internal.EnumVerifier {
            /**
             * Holds no state, so this one shared instance serves every caller.
             */
            public static final AdNetworkTypeVerifier
                    INSTANCE = new AdNetworkTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True exactly for the numbers forNumber maps, 0 to 5 here, and false for -1 or 6.
                // A constant added to the list without a matching case in forNumber would be
                // reported as out of range here.
                return AdNetworkType.forNumber(number) != null;
            }
        }

        /**
         * The number used for this value. For the listed constants, declaration order gives
         * ordinals 0 to 5, the same as these numbers. UNRECOGNIZED has ordinal 6 but value -1, so
         * use getNumber(), not ordinal().
         */
        private final int value;

        AdNetworkType(int value) {
            this.value = value;
        }

    }

    public enum ConnectType
            implements Internal.EnumLite {
        /**
         * Number 0, so this is also what an unset field reads as.
         */
        ConnectType_unknown(0),
        ConnectType_ethernet(1),
        ConnectType_wifi(2),
        ConnectType_mobile(3),
        ConnectType_2G(4),
        ConnectType_3G(5),
        ConnectType_4G(6),
        ConnectType_5G(7),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        public static final int ConnectType_unknown_VALUE = 0;
        public static final int ConnectType_ethernet_VALUE = 1;
        public static final int ConnectType_wifi_VALUE = 2;
        public static final int ConnectType_mobile_VALUE = 3;
        public static final int ConnectType_2G_VALUE = 4;
        public static final int ConnectType_3G_VALUE = 5;
        public static final int ConnectType_4G_VALUE = 6;
        public static final int ConnectType_5G_VALUE = 7;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ConnectType valueOf(int value) {
            return forNumber(value);
        }

        public static ConnectType forNumber(int value) {
            switch (value) {
                case 0:
                    return ConnectType_unknown;
                case 1:
                    return ConnectType_ethernet;
                case 2:
                    return ConnectType_wifi;
                case 3:
                    return ConnectType_mobile;
                case 4:
                    return ConnectType_2G;
                case 5:
                    return ConnectType_3G;
                case 6:
                    return ConnectType_4G;
                case 7:
                    return ConnectType_5G;
                default:
                    // Unlisted numbers, such as -1 or 8, give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ConnectType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ConnectType> internalValueMap =

                new Internal.EnumLiteMap<ConnectType>() {
                    @Override
                    public final ConnectType findValueByNumber(int number) {
                        return ConnectType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return ConnectTypeVerifier.INSTANCE;
        }

        public static final class ConnectTypeVerifier implements
                Internal.EnumVerifier {
            public static final ConnectTypeVerifier
                    INSTANCE = new ConnectTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 through 7.
                return ConnectType.forNumber(number) != null;
            }
        }

        private final int value;

        ConnectType(int value) {
            this.value = value;
        }

    }

    /**
     * <pre>
     * OS 类型
     * </pre>
     */
    public enum OsType
            implements Internal.EnumLite {
        /**
         * <code>OsType_unknown = 0;</code>
         */
        OsType_unknown(0),
        /**
         * <code>OsType_android = 1;</code>
         */
        OsType_android(1),
        /**
         * <code>OsType_ios = 2;</code>
         */
        OsType_ios(2),
        /**
         * <code>OsType_macos = 3;</code>
         */
        OsType_macos(3),
        /**
         * <code>OsType_windows = 4;</code>
         */
        OsType_windows(4),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>OsType_unknown = 0;</code>
         */
        public static final int OsType_unknown_VALUE = 0;
        /**
         * <code>OsType_android = 1;</code>
         */
        public static final int OsType_android_VALUE = 1;
        /**
         * <code>OsType_ios = 2;</code>
         */
        public static final int OsType_ios_VALUE = 2;
        /**
         * <code>OsType_macos = 3;</code>
         */
        public static final int OsType_macos_VALUE = 3;
        /**
         * <code>OsType_windows = 4;</code>
         */
        public static final int OsType_windows_VALUE = 4;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static OsType valueOf(int value) {
            return forNumber(value);
        }

        public static OsType forNumber(int value) {
            switch (value) {
                case 0:
                    return OsType_unknown;
                case 1:
                    return OsType_android;
                case 2:
                    return OsType_ios;
                case 3:
                    return OsType_macos;
                case 4:
                    return OsType_windows;
                default:
                    // Numbers outside 0 to 4 give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<OsType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                OsType> internalValueMap =

                new Internal.EnumLiteMap<OsType>() {
                    @Override
                    public final OsType findValueByNumber(int number) {
                        return OsType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return OsTypeVerifier.INSTANCE;
        }

        public static final class OsTypeVerifier implements
                Internal.EnumVerifier {
            public static final OsTypeVerifier
                    INSTANCE = new OsTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 through 4.
                return OsType.forNumber(number) != null;
            }
        }

        private final int value;

        OsType(int value) {
            this.value = value;
        }

    }

    public enum DeviceType
            implements Internal.EnumLite {
        /**
         * Number 0, so this is also what an unset field reads as.
         */
        DeviceType_unknown(0),

        DeviceType_mobile(1),
        DeviceType_pad(2),

        DeviceType_pc(3),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        public static final int DeviceType_unknown_VALUE = 0;

        public static final int DeviceType_mobile_VALUE = 1;
        public static final int DeviceType_pad_VALUE = 2;

        public static final int DeviceType_pc_VALUE = 3;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DeviceType valueOf(int value) {
            return forNumber(value);
        }

        public static DeviceType forNumber(int value) {
            switch (value) {
                case 0:
                    return DeviceType_unknown;
                case 1:
                    return DeviceType_mobile;
                case 2:
                    return DeviceType_pad;
                case 3:
                    return DeviceType_pc;
                default:
                    // Numbers outside 0 to 3 give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DeviceType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                DeviceType> internalValueMap =

                new Internal.EnumLiteMap<DeviceType>() {
                    @Override
                    public final DeviceType findValueByNumber(int number) {
                        return DeviceType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return DeviceTypeVerifier.INSTANCE;
        }

        public static final class DeviceTypeVerifier implements
                Internal.EnumVerifier {
            public static final DeviceTypeVerifier
                    INSTANCE = new DeviceTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 through 3.
                return DeviceType.forNumber(number) != null;
            }
        }

        private final int value;

        DeviceType(int value) {
            this.value = value;
        }

    }

    /**
     * Unlike most enums in this file, this one has no separate unknown constant: number 0 is
     * ADmodel_default. An unset field therefore reads as the default model.
     */
    public enum ADModel
            implements Internal.EnumLite {
        /**
         * <code>ADmodel_default = 0;</code>
         */
        ADmodel_default(0),
        /**
         * <code>ADModel_intelligence_advertisement_Off = 1;</code>
         */
        ADModel_intelligence_advertisement_Off(1),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>ADmodel_default = 0;</code>
         */
        public static final int ADmodel_default_VALUE = 0;
        /**
         * <code>ADModel_intelligence_advertisement_Off = 1;</code>
         */
        public static final int ADModel_intelligence_advertisement_Off_VALUE = 1;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ADModel valueOf(int value) {
            return forNumber(value);
        }

        public static ADModel forNumber(int value) {
            switch (value) {
                case 0:
                    return ADmodel_default;
                case 1:
                    return ADModel_intelligence_advertisement_Off;
                default:
                    // Anything other than 0 or 1 gives null, including -1.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ADModel> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ADModel> internalValueMap =

                new Internal.EnumLiteMap<ADModel>() {
                    @Override
                    public final ADModel findValueByNumber(int number) {
                        return ADModel.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return ADModelVerifier.INSTANCE;
        }

        public static final class ADModelVerifier implements
                Internal.EnumVerifier {
            public static final ADModelVerifier
                    INSTANCE = new ADModelVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 and 1.
                return ADModel.forNumber(number) != null;
            }
        }

        private final int value;

        ADModel(int value) {
            this.value = value;
        }

    }

    /**
     * <pre>
     * 广告类型
     * </pre>
     */
    public enum AdSpaceType
            implements Internal.EnumLite {
        /**
         * <code>SpaceTypeUNKNOWN = 0;</code>
         */
        SpaceTypeUNKNOWN(0),
        /**
         * <code>NativeFeedAd = 1;</code>
         */
        NativeFeedAd(1),
        /**
         * <code>BannerAd = 2;</code>
         */
        BannerAd(2),
        /**
         * <code>RewardedAd = 3;</code>
         */
        RewardedAd(3),
        /**
         * <code>SplashAd = 4;</code>
         */
        SplashAd(4),
        /**
         * <code>ExpressFeedAd = 5;</code>
         */
        ExpressFeedAd(5),
        /**
         * <code>InterstitialAd = 6;</code>
         */
        InterstitialAd(6),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>SpaceTypeUNKNOWN = 0;</code>
         */
        public static final int SpaceTypeUNKNOWN_VALUE = 0;
        /**
         * <code>NativeFeedAd = 1;</code>
         */
        public static final int NativeFeedAd_VALUE = 1;
        /**
         * <code>BannerAd = 2;</code>
         */
        public static final int BannerAd_VALUE = 2;
        /**
         * <code>RewardedAd = 3;</code>
         */
        public static final int RewardedAd_VALUE = 3;
        /**
         * <code>SplashAd = 4;</code>
         */
        public static final int SplashAd_VALUE = 4;
        /**
         * <code>ExpressFeedAd = 5;</code>
         */
        public static final int ExpressFeedAd_VALUE = 5;
        /**
         * <code>InterstitialAd = 6;</code>
         */
        public static final int InterstitialAd_VALUE = 6;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AdSpaceType valueOf(int value) {
            return forNumber(value);
        }

        public static AdSpaceType forNumber(int value) {
            switch (value) {
                case 0:
                    return SpaceTypeUNKNOWN;
                case 1:
                    return NativeFeedAd;
                case 2:
                    return BannerAd;
                case 3:
                    return RewardedAd;
                case 4:
                    return SplashAd;
                case 5:
                    return ExpressFeedAd;
                case 6:
                    return InterstitialAd;
                default:
                    // Numbers outside 0 to 6 give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AdSpaceType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                AdSpaceType> internalValueMap =

                new Internal.EnumLiteMap<AdSpaceType>() {
                    @Override
                    public final AdSpaceType findValueByNumber(int number) {
                        return AdSpaceType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return AdSpaceTypeVerifier.INSTANCE;
        }

        public static final class AdSpaceTypeVerifier implements
                Internal.EnumVerifier {
            public static final AdSpaceTypeVerifier
                    INSTANCE = new AdSpaceTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 through 6.
                return AdSpaceType.forNumber(number) != null;
            }
        }

        private final int value;

        AdSpaceType(int value) {
            this.value = value;
        }

    }

    public enum BiddingType
            implements Internal.EnumLite {
        /**
         * Waterfall is number 0, so an unset field reads as Waterfall. No separate unknown value
         * sits in between, unlike the enums that reserve 0 for an unknown constant.
         */
        Waterfall(0),
        Bidding(1),
        /**
         * Same marker role as in AdNetworkType: getNumber throws on it and forNumber never returns
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        public static final int Waterfall_VALUE = 0;
        public static final int Bidding_VALUE = 1;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BiddingType valueOf(int value) {
            return forNumber(value);
        }

        public static BiddingType forNumber(int value) {
            switch (value) {
                case 0:
                    return Waterfall;
                case 1:
                    return Bidding;
                default:
                    // Anything other than 0 or 1 gives null, including -1.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<BiddingType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                BiddingType> internalValueMap =

                new Internal.EnumLiteMap<BiddingType>() {
                    @Override
                    public final BiddingType findValueByNumber(int number) {
                        return BiddingType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return BiddingTypeVerifier.INSTANCE;
        }

        public static final class BiddingTypeVerifier implements
                Internal.EnumVerifier {
            public static final BiddingTypeVerifier
                    INSTANCE = new BiddingTypeVerifier();

            @Override
            public final boolean isInRange(int number) {
                // True only for 0 and 1.
                return BiddingType.forNumber(number) != null;
            }
        }

        private final int value;

        BiddingType(int value) {
            this.value = value;
        }

    }

}
