/*
 * Edits one asset type, new or existing, together with its list of work order templates. The
 * constructor decides insert or edit from isNewEntry and attaches a starting template list before
 * building the view; template removals and additions then change that list in memory and redraw
 * the table. Only the confirm click saves, through checkAndInsertOrUpdateAssetType, and a
 * CheckException leaves the form open with a warning.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;

public class AssetTypeFormPresenter extends BasePresenter {

	private AssetTypeFormView view;
	private AssetType assetType;
	/**
	 * Fixed at construction; it drives the caption, the defaults and whether the id is cleared
	 * before saving.
	 */
	private boolean insertOperation;

	public AssetTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AssetTypeFormView view, AssetType assetType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.assetType = assetType;
		this.insertOperation = assetType.isNewEntry();
		// New types start with an empty list; existing ones load their saved templates by id, so
		// the table opens showing the current links.
		this.assetType.setWorkOrderTemplates(insertOperation ? new ArrayList<>()
				: getEjbProxy().getAsset().getWorkOrderTemplatesForAssetType(assetType.getIdAssetType()));

		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(assetType, null);
		setRequiredFields();
		updateAssetTypeWorkOrderTemplatesTable();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		// Defaults apply only to new types; an edited type keeps its stored active value even if
		// blank.
		if (!insertOperation) {
			return;
		}
		if (StringUtils.isBlank(assetType.getActive())) {
			assetType.setActive(YesNoKey.YES.engVal());
		}
	}

	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
	}

	private void updateAssetTypeWorkOrderTemplatesTable() {
		view.updateAssetTypeWorkOrderTemplatesTable(assetType.getWorkOrderTemplates());
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// A null bean, or one whose class does not pass the assignability check, is ignored.
		if (Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(WorkOrderTemplate.class)) {
			removeAssetTypeWorkOrderTemplate((WorkOrderTemplate) event.getBean());
		}
	}

	private void removeAssetTypeWorkOrderTemplate(WorkOrderTemplate workOrderTemplate) {
		// The change stays in memory on the asset type until confirm sends it to the service.
		assetType.getWorkOrderTemplates().remove(workOrderTemplate);
		updateAssetTypeWorkOrderTemplatesTable();
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderTemplateManagerViewEvent event) {
		VWorkOrderTemplate workOrderTemplateFilterData = new VWorkOrderTemplate();
		// The filter bean is otherwise empty, with only the confirm-selection flag set.
		workOrderTemplateFilterData.setConfirmSelection(true);
		view.showWorkOrderTemplateManagerView(workOrderTemplateFilterData);
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderTemplateSelectionSucessEvent event) {
		// The template is reloaded by the selected id, so the list holds WorkOrderTemplate
		// entities rather than the event's own entity type.
		WorkOrderTemplate workOrderTemplate = getEjbProxy().getUtils()
				.findEntity(WorkOrderTemplate.class, event.getEntity().getId());
		assetType.getWorkOrderTemplates().add(workOrderTemplate);
		updateAssetTypeWorkOrderTemplatesTable();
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
			tryToCheckAndInsertOrUpdateAssetType();
		} catch (CheckException e) {
			// The window stays open so the user can correct the input and confirm again.
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateAssetType() throws CheckException {
		if (insertOperation) {
			// Clears any id on a new type so the service receives it without an id.
			assetType.setIdAssetType(null);
		}
		getEjbProxy().getAsset().checkAndInsertOrUpdateAssetType(getMarinaProxy(), assetType);
		// Notification, closing and the success event happen only after the save returns without
		// CheckException; the posted event carries this asset type object.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new AssetEvents.AssetTypeWriteToDBSuccessEvent().setEntity(assetType));
	}

}
