/*
 * Drives the asset category dialog for both insert and edit, with the mode decided once in the
 * constructor from whether the entity is a new entry. Construction sets the caption, fills
 * defaults, hands the entity to the view and marks required fields. On confirm, a save that passes
 * its check notifies, closes and announces the saved entity on the global bus. A check failure
 * only shows a warning and leaves the dialog open, and cancel just closes.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class AssetCategoryFormPresenter extends BasePresenter {
	
	private AssetCategoryFormView view;
	private AssetCategory assetCategory;
	
	private boolean insertOperation;
	
	public AssetCategoryFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy,AssetCategoryFormView view, AssetCategory assetCategory) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.assetCategory = assetCategory;
		// Read once, so later changes to the entity don't switch the mode.
		this.insertOperation = assetCategory.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go in before view.init so the form shows them, and required marking comes after
		// because the view's form only exists once init has run.
		setDefaultValues();
		view.init(assetCategory, null);
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CATEGORY_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		
		// Edits keep the stored value; only a new category with a blank active flag gets YES.
		if(StringUtils.isBlank(assetCategory.getActive())) {
			assetCategory.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateAssetCategory();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateAssetCategory() throws CheckException {
		if(insertOperation) {
			// On insert, any id left on the entity is cleared before the save call.
			assetCategory.setIdAssetCategory(null);
		}
		getEjbProxy().getAsset().checkAndInsertOrUpdateAssetCategory(getMarinaProxy(), assetCategory);
		// Reached only when the save call returns without throwing, and exceptions other than
		// CheckException propagate out of the handler.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new AssetEvents.AssetCategoryWriteToDBSuccessEvent().setEntity(assetCategory));
	}
	
}
