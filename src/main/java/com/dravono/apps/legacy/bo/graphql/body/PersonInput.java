/*
 * Builds a request body that Gson serializes as data, then variables, then a user object plus
 * imageUrl, copying a UserGraphQL into the nested User class. Scalar fields are copied one to one
 * under their @SerializedName keys, so job is sent as jobTitle, jobBis as secondJobTitle and
 * skills as labels. List-valued inputs are turned into arrays by four helpers, which replace a
 * null or empty input with an empty array so those keys are written as [] rather than null. Every
 * field carries @Expose, so the payload keeps its shape when Gson is set to skip fields without
 * that annotation.
 */
package com.dravono.apps.legacy.bo.graphql.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravono.apps.legacy.bo.graphql.user.AddressGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.PhoneNumberGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.SocialNetworkGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.bo.realm.StringRealm;

import java.util.List;

public class PersonInput {

  @Expose @SerializedName("data")
  private Data data;

  /**
   * user must not be null, because the User constructor reads its fields directly; imageUrl is
   * passed through untouched.
   */
  public PersonInput(UserGraphQL user, String imageUrl) {
    data = new Data(user, imageUrl);
  }

  private class Data {

    @Expose @SerializedName("variables")
    private Variables variables;

    private Data(UserGraphQL user, String imageUrl) {
      variables = new Variables(user, imageUrl);
    }

    private class Variables {

      @Expose @SerializedName("user")
      private User userGraphQL;

      @Expose @SerializedName("imageUrl")
      private String imageUrl;

      private Variables(UserGraphQL user, String imageUrl) {
        // The copy made here is what gets serialized, so later changes to the passed-in
        // UserGraphQL do not reach the body, except for the address object shared in initAdresses.
        userGraphQL = new User(user);
        this.imageUrl = imageUrl;
      }

      private class User {
        @Expose @SerializedName("firstName")
        private String firstName;

        @Expose @SerializedName("lastName")
        private String lastName;

        @Expose @SerializedName("email")
        private String email;

        @Expose @SerializedName("jobTitle")
        private String job;

        @Expose @SerializedName("secondJobTitle")
        private String jobBis;

        @Expose @SerializedName("photoUrl")
        private String photo;

        @Expose @SerializedName("logoUrl")
        private String logo;

        @Expose @SerializedName("organization")
        private String organization;

        @Expose @SerializedName("websiteUrl")
        private String website;

        @Expose @SerializedName("labels")
        private String[] skills;

        @Expose @SerializedName("biography")
        private String biography;

        @Expose @SerializedName("phoneNumbers")
        private PhoneNumberGraphQL[] phoneNumbers;

        @Expose @SerializedName("socialNetworks")
        private SocialNetworkGraphQL[] socialNetworks;

        /**
         * Always an array of zero or one address, set by initAdresses.
         */
        @Expose @SerializedName("addresses")
        private AddressGraphQL[] address;

        private User(UserGraphQL user) {
          firstName = user.firstName;
          lastName = user.lastName;
          email = user.email;
          job = user.job;
          jobBis = user.jobBis;
          photo = user.photo;
          logo = user.logo;
          organization = user.organization;
          website = user.website;
          biography = user.biography;

          // After these four calls none of skills, phoneNumbers, socialNetworks or address is
          // null.
          initSkills(user.skills);
          initPhoneNumbers(user.phoneNumbers);
          initSocialNetworks(user.socialNetworks);
          initAdresses(user.address);
        }

        private void initAdresses(AddressGraphQL adresse) {
          if (adresse != null) {
            address = new AddressGraphQL[1];
            // This sets type on the caller's own AddressGraphQL object rather than on a copy, so
            // the passed-in UserGraphQL sees the WORK type afterwards.
            adresse.type = "WORK";
            address[0] = adresse;
          }
          else {
            // A missing address becomes an empty array, which serializes as [].
            address = new AddressGraphQL[0];
          }
        }

        private void initPhoneNumbers(List<PhoneNumberGraphQL> listPhoneNumbers) {
          if (listPhoneNumbers != null && listPhoneNumbers.size() > 0) {
            // The array length equals the list size, and entries keep their order: a list of two
            // numbers gives a two-element array.
            phoneNumbers = new PhoneNumberGraphQL[listPhoneNumbers.size()];

            for (int i = 0; i < phoneNumbers.length; i++) {
              PhoneNumberGraphQL current = listPhoneNumbers.get(i);

              // Only type and number are carried into the new PhoneNumberGraphQL; any other field
              // of the source entry is not copied.
              phoneNumbers[i] = new PhoneNumberGraphQL(current.type, current.number);
            }
          }
          else {
            phoneNumbers = new PhoneNumberGraphQL[0];
          }
        }

        private void initSkills(List<StringRealm> listSkills) {
          if (listSkills != null && listSkills.size() > 0) {
            skills = new String[listSkills.size()];

            for (int i = 0; i < skills.length; i++) {
              // Each StringRealm contributes its getValue() result at the same index, so two
              // entries give a two-element string array.
              skills[i] = listSkills.get(i).getValue();
            }
          }
          else {
            // Null and empty skill lists both produce an empty array, so labels is never null in
            // the body.
            skills = new String[0];
          }
        }

        private void initSocialNetworks(List<SocialNetworkGraphQL> listSocials) {
          if (listSocials != null && listSocials.size() > 0) {
            socialNetworks = new SocialNetworkGraphQL[listSocials.size()];

            for (int i = 0; i < socialNetworks.length; i++) {
              SocialNetworkGraphQL current = listSocials.get(i);

              // Only type and profile are copied into the new SocialNetworkGraphQL.
              socialNetworks[i] = new SocialNetworkGraphQL(current.type, current.profile);
            }
          }
          else {
            // As with the other helpers, a null or empty input leaves an empty array instead of
            // null.
            socialNetworks = new SocialNetworkGraphQL[0];
          }
        }
      }
    }
  }
}
