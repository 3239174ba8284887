/*
 * Builds the body for user-update requests, which Gson writes as JSON nested as data, then
 * variables. Each UserBody holds one Data, and Data holds one Variables, so the constructor called
 * on UserBody decides what Variables carries. An edit-type code plus a UserGraphQL yields the
 * user's id and a userData payload chosen by that code. An email and password yield personData
 * holding the email, plus the password. The payload classes read their values out of the
 * UserGraphQL when constructed, and overrideData is set to true on both paths.
 */
package com.dravono.apps.legacy.bo.graphql.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravono.apps.legacy.bo.graphql.matching.MatchingLabelGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.AddressGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.PhoneNumberGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.SocialNetworkGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.TagGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * Top-level JSON wrapper whose only key is data; all content sits under data.variables.
 */
public class UserBody {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Edit path: editType picks the payload shape (0 to 8, 11, 12 or 13), and any other code
     * leaves userData null; user must not be null, since Variables reads user.userID first.
     */
    public UserBody(int editType, UserGraphQL user) {
        data = new Data(editType, user);
    }

    /**
     * Account path: sends the email under personData and the password exactly as given, with no
     * user id.
     */
    public UserBody(String email, String plainPassword) {
        data = new Data(email, plainPassword);
    }

    /**
     * Middle layer that only nests variables under the data key; each constructor forwards
     * straight to the Variables constructor with the same parameters.
     */
    private class Data {
        @Expose
        @SerializedName("variables")
        private Variables variables;

        private Data(int editType, UserGraphQL user) {
            variables = new Variables(editType, user);
        }

        private Data(String email, String plainPassword) {
            variables = new Variables(email, plainPassword);
        }

        /**
         * Holds everything written under data.variables; the edit path fills _id and userData, the
         * account path fills personData and plainPassword, and whichever pair the constructor does
         * not touch stays null.
         */
        private class Variables {
            @Expose
            @SerializedName("_id")
            private String id;

            /**
             * A primitive, so it can never be null; both constructors set it to true.
             */
            @Expose
            @SerializedName("overrideData")
            private boolean overrideData;

            /**
             * Declared as Object so it can hold the UserGraphQL itself or any of the edit classes;
             * Gson writes the fields of the class actually stored.
             */
            @Expose
            @SerializedName("userData")
            private Object userData;

            /**
             * Only the email constructor sets this, always to an EditEmail.
             */
            @Expose
            @SerializedName("personData")
            private Object personData;

            /**
             * Set only on the account path, stored exactly as passed in.
             */
            @Expose
            @SerializedName("plainPassword")
            private String plainPassword;

            /**
             * Returns social with its type set to the given value, creating a new one from type
             * when social is null. A non-null argument is changed in place, so passing
             * user.linkedinSocial leaves that same object with type LINKEDIN afterwards.
             */
            private SocialNetworkGraphQL createSocial(String type, SocialNetworkGraphQL social) {
                if (social == null) {
                    social = new SocialNetworkGraphQL(type);
                }
                social.type = type;
                return social;
            }

            /**
             * Maps the edit-type code to a payload built from user; each case reads user directly,
             * so a null user fails whatever the code.
             */
            private Object getEditObject(int editType, UserGraphQL user) {
                switch (editType) {
                    // Type 0 sends the whole user object
                    case 0:
                        return user;
                    case 1:
                        return new EditProfil(user);
                    case 2:
                        return new EditSkills(user);
                    case 3:
                        return new EditBio(user);
                    case 4:
                        return new EditLookingFor(user);
                    case 5:
                        return new EditSocialsNetwork(user);
                    case 6:
                        return new EditParticulars(user);
                    case 7:
                        return new EditDivers(user.note, user.tags);
                    // Code 8 builds exactly the same note-and-tags payload as code 7.
                    case 8:
                        return new EditDivers(user.note, user.tags);
                    case 11:
                        return new EditImages(user);
                    case 12:
                        return new EditSubcription(user);
                    case 13:
                        return new EditAll(user);
                }
                // Reached for codes without a case, such as 9 or 10; userData then stays null in
                // the body.
                return null;
            }

            /**
             * user.userID is read first and goes out under the _id key; a null user throws a
             * NullPointerException here.
             */
            private Variables(int editType, UserGraphQL user) {
                id = user.userID;
                overrideData = true;
                userData = getEditObject(editType, user);
            }

            /**
             * id and userData stay null on this path; only personData, plainPassword and
             * overrideData are set.
             */
            private Variables(String email, String plainPassword) {
                overrideData = true;
                personData = new EditEmail(email);
                this.plainPassword = plainPassword;
            }

            //Number 1
            private class EditProfil {
                @Expose
                @SerializedName("firstName")
                private String firstName;
                @Expose
                @SerializedName("lastName")
                private String lastName;
                @Expose
                @SerializedName("jobTitle")
                private String job;
                @Expose
                @SerializedName("secondJobTitle")
                private String jobBis;
                @Expose
                @SerializedName("organization")
                private String organization;

                /**
                 * Type 1 payload: copies the five profile fields; job and jobBis go out as
                 * jobTitle and secondJobTitle.
                 */
                private EditProfil(UserGraphQL user) {
                    firstName = user.firstName;
                    lastName = user.lastName;
                    job = user.job;
                    jobBis = user.jobBis;
                    organization = user.organization;
                }
            }

            //Number 2
            private class EditSkills {
                @Expose
                @SerializedName("labels")
                private List<String> skills = new ArrayList<>();

                private EditSkills(UserGraphQL user) {
                    // Keeps only each skill's getValue() in list order; user.skills must not be
                    // null, or size() throws.
                    for (int i = 0; i < user.skills.size(); i++) {
                        skills.add(user.skills.get(i).getValue());
                    }
                }
            }

            //Number 3
            private class EditBio {
                @Expose
                @SerializedName("interests")
                private String[] interests;
                @Expose
                @SerializedName("biography")
                private String biography;

                /**
                 * Type 3 payload: only biography is filled from the user.
                 */
                private EditBio(UserGraphQL user) {
                    biography = user.biography;
                }
            }

            //Number 4
            private class EditLookingFor {
                @Expose
                @SerializedName("lookingFor")
                private LookingFor[] lookingFor;

                /**
                 * Builds an array the same length as user.lookingFor, one LookingFor per label in
                 * the same order; an empty list gives an empty array, and a null list throws.
                 */
                private EditLookingFor(UserGraphQL user) {
                    int size = user.lookingFor.size();
                    lookingFor = new LookingFor[size];
                    for (int i = 0; i < size; i++) {
                        lookingFor[i] = new LookingFor(user.lookingFor.get(i));
                    }
                }

                private class LookingFor {
                    @Expose
                    @SerializedName("type")
                    private String type;
                    @Expose
                    @SerializedName("value")
                    private String value;

                    /**
                     * The label's id is sent under the value key, next to its type.
                     */
                    private LookingFor(MatchingLabelGraphQL label) {
                        type = label.type;
                        value = label.id;
                    }
                }
            }

            //Number 5
            private class EditSocialsNetwork {
                @Expose
                @SerializedName("socialNetworks")
                private List<SocialNetworkGraphQL> socialNetworks;

                /**
                 * Always returns 15 entries in this fixed order, one per network, each built from
                 * the type name and the user's matching field; an entry is added even when that
                 * field holds nothing.
                 */
                private List<SocialNetworkGraphQL> getNetworks(UserGraphQL user) {
                    List<SocialNetworkGraphQL> list = new ArrayList<>();

                    list.add(new SocialNetworkGraphQL("LINKEDIN", user.linkedinSocial));
                    list.add(new SocialNetworkGraphQL("TWITTER", user.twitterSocial));
                    list.add(new SocialNetworkGraphQL("FACEBOOK", user.facebookSocial));
                    list.add(new SocialNetworkGraphQL("SKYPE", user.skypeSocial));
                    list.add(new SocialNetworkGraphQL("GOOGLEPLUS", user.googlePlusSocial));
                    list.add(new SocialNetworkGraphQL("YOUTUBE", user.youtubeSocial));
                    list.add(new SocialNetworkGraphQL("VIMEO", user.vimeoSocial));
                    list.add(new SocialNetworkGraphQL("INSTAGRAM", user.instagramSocial));
                    list.add(new SocialNetworkGraphQL("PINTEREST", user.pinterestSocial));
                    list.add(new SocialNetworkGraphQL("TUMBLR", user.tumblrSocial));
                    list.add(new SocialNetworkGraphQL("FLICKR", user.flickrSocial));
                    list.add(new SocialNetworkGraphQL("SOUNDCLOUD", user.soundCloudSocial));
                    list.add(new SocialNetworkGraphQL("FOURSQUARE", user.fourSquareSocial));
                    list.add(new SocialNetworkGraphQL("GITHUB", user.githubSocial));
                    list.add(new SocialNetworkGraphQL("DRIBBBLE", user.dribbbleSocial));
                    return list;
                }

                private EditSocialsNetwork(UserGraphQL user) {
                    socialNetworks = getNetworks(user);
                }
            }

            //Number 6
            private class EditParticulars {

                @Expose
                @SerializedName("phoneNumbers")
                private List<PhoneNumberGraphQL> phoneNumbers;

                @Expose
                @SerializedName("email")
                private String email;
                @Expose
                @SerializedName("websiteUrl")
                private String website;
                @Expose
                @SerializedName("addresses")
                private AddressGraphQL[] address;

                /**
                 * Always returns three entries, MOBILE, LANDLINE and FAX in that order, each
                 * paired with the user's matching phone field.
                 */
                private List<PhoneNumberGraphQL> getNumbers(UserGraphQL user) {
                    List<PhoneNumberGraphQL> list = new ArrayList<>();

                    list.add(new PhoneNumberGraphQL("MOBILE", user.mobilePhone));
                    list.add(new PhoneNumberGraphQL("LANDLINE", user.landlinePhone));
                    list.add(new PhoneNumberGraphQL("FAX", user.faxPhone));

                    return list;
                }

                private EditParticulars(UserGraphQL user) {
                    phoneNumbers = getNumbers(user);
                    email = user.email;
                    website = user.website;
                    // The address is sent only when the user has one and StringUtils.isEmpty
                    // reports its getAddress() text as non-empty; it then goes out as a
                    // one-element addresses array, otherwise addresses is null.
                    if (user.address != null && !StringUtils.isEmpty(user.getAddress())) {
                        address = new AddressGraphQL[1];
                        // Sets the type on the user's own address object before wrapping it, so
                        // the caller's UserGraphQL also shows WORK afterwards.
                        user.address.type = "WORK";
                        address[0] = user.address;
                    } else {
                        address = null;
                    }
                }
            }

            //Number 7
            private class EditDivers {

                @Expose
                @SerializedName("note")
                private String note;
                @Expose
                @SerializedName("tags")
                private List<TagGraphQL> tags;

                /**
                 * Keeps the note and the very tags list passed in; the list is referenced, not
                 * copied, so changes made to it before serialization appear in the body.
                 */
                private EditDivers(String note, List<TagGraphQL> tags) {
                    this.note = note;
                    this.tags = tags;
                }
            }


            //Number 11
            private class EditImages {
                @Expose
                @SerializedName("logoUrl")
                private String logoURL;
                @Expose
                @SerializedName("photoUrl")
                private String photoURL;

                /**
                 * Type 11 payload: user.logo and user.photo go out as logoUrl and photoUrl.
                 */
                private EditImages(UserGraphQL user) {
                    logoURL = user.logo;
                    photoURL = user.photo;
                }
            }

            //Number 12
            private class EditSubcription {

                @Expose
                @SerializedName("firstName")
                private String firstName;
                @Expose
                @SerializedName("lastName")
                private String lastName;

                @Expose
                @SerializedName("jobTitle")
                private String job;
                @Expose
                @SerializedName("organization")
                private String organization;

                @Expose
                @SerializedName("email")
                private String email;

                @Expose
                @SerializedName("photoUrl")
                private String photoURL;

                @Expose
                @SerializedName("socialNetworks")
                private List<SocialNetworkGraphQL> socialNetworks;

                /**
                 * Type 12 payload: a reduced profile plus email and photo, with exactly one social
                 * network entry, for LinkedIn.
                 */
                private EditSubcription(UserGraphQL user) {
                    firstName = user.firstName;
                    lastName = user.lastName;
                    job = user.job;
                    organization = user.organization;
                    email = user.email;
                    photoURL = user.photo;
                    socialNetworks = new ArrayList<>();
                    // Goes through createSocial rather than the two-argument constructor, so an
                    // existing user.linkedinSocial is sent itself with its type forced to
                    // LINKEDIN, and a missing one is replaced by a new object of that type.
                    socialNetworks.add(createSocial("LINKEDIN", user.linkedinSocial));
                }
            }


            //Number 13
            private class EditAll {
                /**
                 * Type 13 payload: merges the fields of types 1, 2, 3, 5, 6 and 11 into one
                 * object, under the same JSON keys those payloads use.
                 */
                @Expose
                @SerializedName("interests")
                private String[] interests;

                //EditProfil
                @Expose
                @SerializedName("firstName")
                private String firstName;
                @Expose
                @SerializedName("lastName")
                private String lastName;
                @Expose
                @SerializedName("jobTitle")
                private String job;
                @Expose
                @SerializedName("secondJobTitle")
                private String jobBis;
                @Expose
                @SerializedName("organization")
                private String organization;


                //EditBio
                @Expose
                @SerializedName("biography")
                private String biography;

                //EditParticulars
                @Expose
                @SerializedName("phoneNumbers")
                private List<PhoneNumberGraphQL> phoneNumbers;

                @Expose
                @SerializedName("email")
                private String email;
                @Expose
                @SerializedName("websiteUrl")
                private String website;
                @Expose
                @SerializedName("addresses")
                private AddressGraphQL[] address;

                //EditSkills
                @Expose
                @SerializedName("labels")
                private List<String> skills;

                //EditSocialsNetwork
                @Expose
                @SerializedName("socialNetworks")
                private List<SocialNetworkGraphQL> socialNetworks;

                //EditImages
                @Expose
                @SerializedName("logoUrl")
                private String logoURL;
                @Expose
                @SerializedName("photoUrl")
                private String photoURL;


                /**
                 * Same 15-network list as EditSocialsNetwork.getNetworks; changing the set or
                 * order of networks means changing both.
                 */
                private List<SocialNetworkGraphQL> getNetworks(UserGraphQL user) {
                    List<SocialNetworkGraphQL> list = new ArrayList<>();

                    list.add(new SocialNetworkGraphQL("LINKEDIN", user.linkedinSocial));
                    list.add(new SocialNetworkGraphQL("TWITTER", user.twitterSocial));
                    list.add(new SocialNetworkGraphQL("FACEBOOK", user.facebookSocial));
                    list.add(new SocialNetworkGraphQL("SKYPE", user.skypeSocial));
                    list.add(new SocialNetworkGraphQL("GOOGLEPLUS", user.googlePlusSocial));
                    list.add(new SocialNetworkGraphQL("YOUTUBE", user.youtubeSocial));
                    list.add(new SocialNetworkGraphQL("VIMEO", user.vimeoSocial));
                    list.add(new SocialNetworkGraphQL("INSTAGRAM", user.instagramSocial));
                    list.add(new SocialNetworkGraphQL("PINTEREST", user.pinterestSocial));
                    list.add(new SocialNetworkGraphQL("TUMBLR", user.tumblrSocial));
                    list.add(new SocialNetworkGraphQL("FLICKR", user.flickrSocial));
                    list.add(new SocialNetworkGraphQL("SOUNDCLOUD", user.soundCloudSocial));
                    list.add(new SocialNetworkGraphQL("FOURSQUARE", user.fourSquareSocial));
                    list.add(new SocialNetworkGraphQL("GITHUB", user.githubSocial));
                    list.add(new SocialNetworkGraphQL("DRIBBBLE", user.dribbbleSocial));
                    return list;
                }

                /**
                 * Same three-number list as EditParticulars.getNumbers; keep the two in step.
                 */
                private List<PhoneNumberGraphQL> getNumbers(UserGraphQL user) {
                    List<PhoneNumberGraphQL> list = new ArrayList<>();

                    list.add(new PhoneNumberGraphQL("MOBILE", user.mobilePhone));
                    list.add(new PhoneNumberGraphQL("LANDLINE", user.landlinePhone));
                    list.add(new PhoneNumberGraphQL("FAX", user.faxPhone));

                    return list;
                }

                /**
                 * Each group of fields is filled the way its single-purpose payload fills it, with
                 * the exceptions noted below.
                 */
                private EditAll(UserGraphQL user) {
                    firstName = user.firstName;
                    lastName = user.lastName;
                    job = user.job;
                    jobBis = user.jobBis;
                    organization = user.organization;
                    //EditBio
                    biography = user.biography;
                    //EditParticulars
                    phoneNumbers = getNumbers(user);
                    email = user.email;
                    website = user.website;
                    // Unlike type 6, the address is not sent here, and user.address is left
                    // untouched.
                    address = null;
                    //EditSkills
                    skills = new ArrayList<>();
                    // Same copy of each skill's getValue() as in EditSkills, in list order;
                    // user.skills must not be null.
                    for (int i = 0; i < user.skills.size(); i++) {
                        skills.add(user.skills.get(i).getValue());
                    }
                    //EditSocialsNetwork
                    socialNetworks = getNetworks(user);
                    //EditImages
                    logoURL = user.logo;
                    photoURL = user.photo;
                }
            }


            /**
             * Account-path payload nested under personData, holding only the email key.
             */
            private class EditEmail {
                @Expose
                @SerializedName("email")
                private String email;

                private EditEmail(String email) {
                    this.email = email;
                }
            }
        }
    }
}
