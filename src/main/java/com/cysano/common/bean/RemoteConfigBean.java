/*
 * Holds a remote configuration payload as a tree of plain beans with getters and setters, and no
 * logic beyond one defaulting getter. The root wraps a single DataBean, which carries a
 * privacy-policy setting, a list of ad configurations and a list of third-party links. Ad
 * configurations nest four levels deep: each entry groups ads under a flavor string, each ad
 * groups config entries under an ad type string, each config entry lists platforms, and each
 * platform carries identifiers and two integer chance values. Apart from the privacy config, any
 * branch that was never set reads back as null, so code descending the tree has to handle null at
 * each list.
 */
package com.cysano.common.bean;

import java.util.List;

public class RemoteConfigBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only the privacy getter substitutes a default; the two list getters return null when their
     * lists were never set.
     */
    public static class DataBean {

        private PrivacyPolicyConfigBean privacyPolicyConfig;
        private List<AllAdConfigBean> allAdConfig;
        private List<ThirdPartyLinkBean> thirdPartyLinkList;

        public PrivacyPolicyConfigBean getPrivacyPolicyConfig() {
            // When the field is null, each call builds a new default instance and does not store
            // it. Changes made to that returned object are therefore lost, and the caller sees
            // policyCode 1 and exit-on-disagree true.
            return privacyPolicyConfig == null ? new PrivacyPolicyConfigBean() : privacyPolicyConfig;
        }

        public void setPrivacyPolicyConfig(PrivacyPolicyConfigBean privacyPolicyConfig) {
            this.privacyPolicyConfig = privacyPolicyConfig;
        }

        public List<AllAdConfigBean> getAllAdConfig() {
            return allAdConfig;
        }

        public void setAllAdConfig(List<AllAdConfigBean> allAdConfig) {
            this.allAdConfig = allAdConfig;
        }

        public List<ThirdPartyLinkBean> getThirdPartyLinkList() {
            return thirdPartyLinkList;
        }

        public void setThirdPartyLinkList(List<ThirdPartyLinkBean> thirdPartyLinkList) {
            this.thirdPartyLinkList = thirdPartyLinkList;
        }

        /**
         * Field initializers give policyCode 1 and exit-on-disagree true to any instance whose
         * setters are never called, and this is also what the DataBean getter hands back when no
         * config is present.
         */
        public static class PrivacyPolicyConfigBean {
            private int policyCode = 1;
            private boolean isExitWhenDisagreePrivacyPolicy = true;

            public int getPolicyCode() {
                return policyCode;
            }

            public void setPolicyCode(int policyCode) {
                this.policyCode = policyCode;
            }

            public boolean isIsExitWhenDisagreePrivacyPolicy() {
                return isExitWhenDisagreePrivacyPolicy;
            }

            public void setIsExitWhenDisagreePrivacyPolicy(boolean isExitWhenDisagreePrivacyPolicy) {
                this.isExitWhenDisagreePrivacyPolicy = isExitWhenDisagreePrivacyPolicy;
            }
        }

        /**
         * One ad configuration keyed by a flavor string; nothing here checks that flavors are
         * distinct within the list.
         */
        public static class AllAdConfigBean {

            private String flavor;
            private List<AdsBean> ads;

            public String getFlavor() {
                return flavor;
            }

            public void setFlavor(String flavor) {
                this.flavor = flavor;
            }

            public List<AdsBean> getAds() {
                return ads;
            }

            public void setAds(List<AdsBean> ads) {
                this.ads = ads;
            }

            /**
             * Groups config entries under an ad type held as a string, whereas VideoCacheRecord
             * stores its ad type as an int.
             */
            public static class AdsBean {

                private String adType;
                private List<ThisAdConfigBean> thisAdConfig;

                public String getAdType() {
                    return adType;
                }

                public void setAdType(String adType) {
                    this.adType = adType;
                }

                public List<ThisAdConfigBean> getThisAdConfig() {
                    return thisAdConfig;
                }

                public void setThisAdConfig(List<ThisAdConfigBean> thisAdConfig) {
                    this.thisAdConfig = thisAdConfig;
                }

                /**
                 * Only wraps a platform list; an entry whose list was never set returns null
                 * rather than an empty list.
                 */
                public static class ThisAdConfigBean {
                    private List<PlatformsBean> platforms;

                    public List<PlatformsBean> getPlatforms() {
                        return platforms;
                    }

                    public void setPlatforms(List<PlatformsBean> platforms) {
                        this.platforms = platforms;
                    }

                    public static class PlatformsBean {

                        private String platform;
                        private String platformAppId;
                        private String adId;
                        /**
                         * Both chance values are plain ints that default to 0, with no range check
                         * and no relation between first and second enforced in this class.
                         */
                        private int firstShowChance;
                        private int secondShowChance;

                        public String getPlatform() {
                            return platform;
                        }

                        public void setPlatform(String platform) {
                            this.platform = platform;
                        }

                        public String getPlatformAppId() {
                            return platformAppId;
                        }

                        public void setPlatformAppId(String platformAppId) {
                            this.platformAppId = platformAppId;
                        }

                        public String getAdId() {
                            return adId;
                        }

                        public void setAdId(String adId) {
                            this.adId = adId;
                        }

                        public int getFirstShowChance() {
                            return firstShowChance;
                        }

                        public void setFirstShowChance(int firstShowChance) {
                            this.firstShowChance = firstShowChance;
                        }

                        public int getSecondShowChance() {
                            return secondShowChance;
                        }

                        public void setSecondShowChance(int secondShowChance) {
                            this.secondShowChance = secondShowChance;
                        }
                    }
                }
            }
        }

        /**
         * Describes one third-party link by code, name, icon and link strings, all null by
         * default; only the show flag starts with a non-default value.
         */
        public static class ThirdPartyLinkBean {
            private String thirdPartyCode;
            private String thirdPartyName;
            private String thirdPartyIcon;
            private String thirdPartyLink;
            /**
             * Starts true, so a link counts as shown unless setThirdPartyShow(false) is called.
             */
            private boolean isThirdPartyShow = true;

            public String getThirdPartyCode() {
                return thirdPartyCode;
            }

            public void setThirdPartyCode(String thirdPartyCode) {
                this.thirdPartyCode = thirdPartyCode;
            }

            public String getThirdPartyName() {
                return thirdPartyName;
            }

            public void setThirdPartyName(String thirdPartyName) {
                this.thirdPartyName = thirdPartyName;
            }

            public boolean isThirdPartyShow() {
                return isThirdPartyShow;
            }

            /**
             * Assigns the field without this because the parameter name drops the is prefix, so
             * the names do not clash.
             */
            public void setThirdPartyShow(boolean thirdPartyShow) {
                isThirdPartyShow = thirdPartyShow;
            }

            public String getThirdPartyIcon() {
                return thirdPartyIcon;
            }

            public void setThirdPartyIcon(String thirdPartyIcon) {
                this.thirdPartyIcon = thirdPartyIcon;
            }

            public String getThirdPartyLink() {
                return thirdPartyLink;
            }

            public void setThirdPartyLink(String thirdPartyLink) {
                this.thirdPartyLink = thirdPartyLink;
            }
        }
    }
}
