/*
 * Groups event classes for assets, asset categories and asset types. Each has insert and edit
 * requests, a write-success event and a show-manager request, and assets add a search view
 * request. None declares fields of its own.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class AssetEvents {

	public static class InsertAssetEvent {
	}

	public static class EditAssetEvent {
	}

	/**
	 * Each write-success event names its entity through the generic argument: Asset here,
	 * AssetCategory and AssetType below.
	 */
	public static class AssetWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Asset> {
	}

	public static class ShowAssetManagerViewEvent {
	}

	public static class ShowAssetSearchViewEvent {
	}

	public static class InsertAssetCategoryEvent {
	}

	public static class EditAssetCategoryEvent {
	}

	public static class AssetCategoryWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<AssetCategory> {
	}

	public static class ShowAssetCategoryManagerViewEvent {
	}

	public static class InsertAssetTypeEvent {
	}

	public static class EditAssetTypeEvent {
	}

	public static class AssetTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<AssetType> {
	}

	public static class ShowAssetTypeManagerViewEvent {
	}
	
}
