/*
 * Supplies ExhibitorSectionsGenerator objects assembled from thirteen converter and generator
 * inputs, each held behind its own Provider. The constructor and create() only store the
 * providers. get() resolves all thirteen in one pass and forwards them by position to newInstance,
 * which calls the generator's constructor. Several inputs, such as ProgramConverter and
 * SocialNetworksConverter, are types that sibling factories in this package build. Building one
 * generator may therefore also build new instances of those, depending on how their providers are
 * bound.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AggregateFactory implements Factory<ExhibitorSectionsGenerator> {
  /**
   * The numbered field names follow parameter position: the first through thirteenth providers map
   * to the thirteen constructor parameters in order. Reorder the fields, the constructor arguments
   * and the get() call together or not at all.
   */
  private final Provider<AdvertisementConverter> firstProvider;

  private final Provider<ExhibitorContactConverter> secondProvider;

  private final Provider<CustomFieldConverter> thirdProvider;

  private final Provider<DocumentSectionGenerator> fourthProvider;

  private final Provider<CustomFieldsGenerator> fifthProvider;

  private final Provider<LinkedBravanoGenerator> sixthProvider;

  private final Provider<MeetingGenerator> seventhProvider;

  private final Provider<MembersGenerator> eighthProvider;

  private final Provider<OnDemandProgramGenerator> ninthProvider;

  private final Provider<ProductsGenerator> tenthProvider;

  /**
   * ProgramConverter is the type AdapterStateFactory builds with no inputs.
   */
  private final Provider<ProgramConverter> eleventhProvider;

  /**
   * SocialNetworksConverter is the type WrapperFactory builds from a SocialNetworkConverter; note
   * that the two type names differ by a single letter.
   */
  private final Provider<SocialNetworksConverter> twelfthProvider;

  private final Provider<InfoSectionGenerator> thirteenthProvider;

  public AggregateFactory(Provider<AdvertisementConverter> firstProvider,
      Provider<ExhibitorContactConverter> secondProvider,
      Provider<CustomFieldConverter> thirdProvider,
      Provider<DocumentSectionGenerator> fourthProvider,
      Provider<CustomFieldsGenerator> fifthProvider,
      Provider<LinkedBravanoGenerator> sixthProvider,
      Provider<MeetingGenerator> seventhProvider, Provider<MembersGenerator> eighthProvider,
      Provider<OnDemandProgramGenerator> ninthProvider,
      Provider<ProductsGenerator> tenthProvider, Provider<ProgramConverter> eleventhProvider,
      Provider<SocialNetworksConverter> twelfthProvider,
      Provider<InfoSectionGenerator> thirteenthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
    this.eleventhProvider = eleventhProvider;
    this.twelfthProvider = twelfthProvider;
    this.thirteenthProvider = thirteenthProvider;
  }

  public static AggregateFactory create(Provider<AdvertisementConverter> firstProvider,
      Provider<ExhibitorContactConverter> secondProvider,
      Provider<CustomFieldConverter> thirdProvider,
      Provider<DocumentSectionGenerator> fourthProvider,
      Provider<CustomFieldsGenerator> fifthProvider,
      Provider<LinkedBravanoGenerator> sixthProvider,
      Provider<MeetingGenerator> seventhProvider, Provider<MembersGenerator> eighthProvider,
      Provider<OnDemandProgramGenerator> ninthProvider,
      Provider<ProductsGenerator> tenthProvider, Provider<ProgramConverter> eleventhProvider,
      Provider<SocialNetworksConverter> twelfthProvider,
      Provider<InfoSectionGenerator> thirteenthProvider) {
    return new AggregateFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider);
  }

  /**
   * The parameter names end in Mapper while the types end in Converter or Generator; only position
   * and type decide where each argument goes. The last parameter, timelineMapper, receives the
   * InfoSectionGenerator.
   */
  public static ExhibitorSectionsGenerator newInstance(AdvertisementConverter advertisementMapper,
      ExhibitorContactConverter exhibitorContactMapper, CustomFieldConverter customFieldMapper,
      DocumentSectionGenerator documentSectionMapper, CustomFieldsGenerator customFieldsMapper,
      LinkedBravanoGenerator linkedBravanoMapper, MeetingGenerator meetingsMapper,
      MembersGenerator membersMapper, OnDemandProgramGenerator onDemandProgram,
      ProductsGenerator productsMapper, ProgramConverter programMapper,
      SocialNetworksConverter socialNetworksMapper, InfoSectionGenerator timelineMapper) {
    return new ExhibitorSectionsGenerator(advertisementMapper, exhibitorContactMapper, customFieldMapper, documentSectionMapper, customFieldsMapper, linkedBravanoMapper, meetingsMapper, membersMapper, onDemandProgram, productsMapper, programMapper, socialNetworksMapper, timelineMapper);
  }

  @Override
  public ExhibitorSectionsGenerator get() {
    // Java evaluates the thirteen provider calls left to right before the constructor runs. A
    // provider that throws stops construction, and the providers after it are not asked.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get(), thirteenthProvider.get());
  }
}
