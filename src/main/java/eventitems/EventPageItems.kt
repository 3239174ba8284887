package eventitems

/**
 * The names the event page's view model gives the event page's item models: the one definition of each is in package model.
 */
typealias Advertisement = model.Advertisement
typealias EventInfoItem = model.EventInfoItem
typealias EventView = model.ButtonItem
typealias ExhibitorAdvertisement = model.ExhibitorAdvertisement
typealias LoadingItem = model.LoadingSection
typealias RedirectAdvertisement = model.RedirectAdvertisement
typealias TweetsItem = model.TweetsItem
