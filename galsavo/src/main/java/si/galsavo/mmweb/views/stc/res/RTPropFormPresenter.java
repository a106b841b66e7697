/*
 * Drives the form for one ScRTProp together with its table of ScRTPDet details. The constructor
 * fills the view with the property and a map of all resource types, then asks the view for a
 * detail-table presenter and loads its first page. Save checks before saving, and delete asks for
 * confirmation first. The first save of a new property keeps the window open and calls updateUI
 * with the new id instead of closing. Insert clicks and table clicks open a detail form, and each
 * RTPDetWriteToDBSuccessEvent reloads the detail table with the current property id.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class RTPropFormPresenter extends BasePresenter {
	
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private RTPropFormView view;
	private ScRTProp rtProp;
	/**
	 * Detail table presenter returned by the view; it is created once in the constructor and
	 * reused for every reload.
	 */
	private RTPDetTablePresenter detPresenter;
	

	public RTPropFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, RTPropFormView view, ScRTProp rtProp) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.rtProp = rtProp;
		this.view = view;
		
		view.setViewCaption(proxy.getTranslation("STC_RESPROP_NAME"));
		// The map is built on each construction, so getAllResTypes is queried every time this form
		// opens.
		view.init(rtProp, getDataSourceMap());
		
		// For an unsaved property getId may be null, and that null becomes the detail table's
		// filter until handleRTPDetSavedEvent resets it.
		detPresenter = view.addResTypePropsDetailTable(proxy, rtProp.getId());
		detPresenter.goToFirstPageAndSearch();
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		ListDataSource<ScResType> rtListDataSource = new ListDataSource<>(getProxy().getEjbProxy().getSTCResource().getAllResTypes(), ScResType.class);
		// The map holds only this one entry, keyed by scResType.
		dataSourceMap.put("scResType", rtListDataSource);
		
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			// isNew is read before saving, because after the save the new property's id is used as
			// if the save had just assigned it.
			boolean isNew = rtProp.isNew();
			getProxy().getEjbProxy().getSTCResource().doCheckRTProp(getProxy().getMarinaProxy(), rtProp);
			getProxy().getEjbProxy().getSTCResource().saveRTProp(getProxy().getMarinaProxy(), rtProp);
			
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// An existing property closes the window. A new one stays open, so a first save that
			// yields id 42 calls updateUI(42) instead.
			if (!isNew) {
				view.closeView();
			} else {
				view.updateUI(rtProp.getId());
			}
			getGlobalEventBus().post(new STCEvents.RTPropWriteToDBSuccessEvent().setValue(rtProp));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_RESPROP_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCResource().deleteRTProp(getProxy().getMarinaProxy(), rtProp);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.RTPropWriteToDBSuccessEvent().setValue(rtProp));
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		// The new detail is linked to this property before its form opens.
		ScRTPDet rtpDet = new ScRTPDet();
		rtpDet.setScRTProp(rtProp);
		view.showRTPDetInsertFormView(rtpDet);
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// Only clicks with a selected bean, whose target class is ScRTPDet or a supertype of it,
		// open the detail form.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ScRTPDet.class)) {
			ScRTPDet rtpDet = (ScRTPDet) event.getSelectedBean();
			view.showRTPDetInsertFormView(rtpDet);
		}
	}
	
	@Subscribe
	public void handleRTPDetSavedEvent(STCEvents.RTPDetWriteToDBSuccessEvent event) {
		// The id is refreshed first, because the property may have gained its id after the detail
		// presenter was built with null.
		detPresenter.setResPropId(rtProp.getId());
		detPresenter.search();
	}
}
