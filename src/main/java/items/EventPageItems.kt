package items

/**
 * The names EventDetailsMapper gives the event page's item models: the one definition of each is in package model.
 */
typealias BadgeItem = model.Badge
typealias BannerItem = model.EventSectionItem
typealias ChatroomItem = model.Page
typealias ContentItem = model.EventSection
typealias EventInfoItem = model.EventInfoItem
typealias EventViewItem = model.ButtonItem
typealias ExhibitorsItem = model.Bravano
typealias HashtagItem = model.TweetsItem
typealias LocationItem = model.Location
typealias MyVisitsItem = model.Schedule
typealias PeopleListItem = model.Person
typealias ProgramItem = model.Session
typealias ProductsItem = model.Products
typealias SponsorCategoryItem = model.SponsorSection
typealias SponsorItem = model.Sponsor
typealias SponsorsItem = model.SponsorsItem
typealias UrlItem = model.Website
