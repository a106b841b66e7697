/*
 * Presenter for the window that inserts or edits an Nnassistance entry. The constructor decides
 * insert versus edit once, from whether the entity has an id, then sets the caption, fills
 * defaults, passes the entity and option lists to the view and marks opis as required. Picking a
 * tag in commentBuildTag appends it to the commentBuild text. Confirming saves through the
 * assistance service, then closes the window and posts the saved entity on the global bus; a
 * CheckException from saving is shown as a warning instead.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AssistanceTypeFormPresenter extends BasePresenter {
	
	private AssistanceTypeFormView view;
	private Nnassistance assistance;
	private boolean insertOperation;
	
	public AssistanceTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AssistanceTypeFormView view, Nnassistance assistance) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.assistance = assistance;
		// Fixed at construction, so setting an id later does not turn the form into an edit.
		this.insertOperation = assistance.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("ASSISTANCE_NS") + " - ";
		if(insertOperation) {
			caption = caption + getProxy().getTranslation("INSERT_V");
		} else {
			caption = caption + getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {	
		setDefaultValues();
		view.init(assistance, getDataSourceMap());
		setRequiredFields();
	}
	
	private void setDefaultValues() {
		// Edits keep the stored values; on insert an unset akt defaults to YES.
		if(!insertOperation) {
			return;
		}
		if(assistance.getAkt() == null) {
			assistance.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Tag choices for commentBuildTag are the Plovila and Kupci instruction tags followed by
		// the Assistance ones, with the combined list copied before the Assistance tags are added.
		List<NameValueData> customNameTags = Plovila.PlovilaInstructionTag.getAvailableTypes();
		customNameTags.addAll(Kupci.KupciInstructionTag.getAvailableTypes());
		
		List<NameValueData> rezervacNameTags = new ArrayList<>(customNameTags);
		rezervacNameTags.addAll(Rezervac.RezervacInstructionTag.getAvailableTypes());
		
		List<NameValueData> assistanceNameTags = new ArrayList<>(customNameTags);
		assistanceNameTags.addAll(Assistance.AssistanceInstructionTag.getAvailableTypes());
		
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type", new ListDataSource(Nnassistance.NnassistanceType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("commentBuildTag", new ListDataSource(assistanceNameTags, NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only changes to commentBuildTag are acted on; any other property change falls to the
		// default branch.
		switch (event.getPropertyID()) {
		case "commentBuildTag":
			doActionOnOwnerAssistanceBuildInstructionTagChange();
			break;
		default:
			break;
		}
	}
	
	private void doActionOnOwnerAssistanceBuildInstructionTagChange() {
		// Example: commentBuild "Check lines" with tag "X" becomes "Check lines X"; with
		// commentBuild null it becomes just "X". A blank tag leaves the text unchanged.
		if(StringUtils.isBlank(assistance.getCommentBuildTag())) {
			return;
		}
		String startInstruction = assistance.getCommentBuild() == null ? "" : assistance.getCommentBuild() + " ";
		assistance.setCommentBuild(startInstruction + assistance.getCommentBuildTag());
		// The entity was changed directly, so the field is refreshed from it to show the new text.
		view.setCommentBuildFieldValue(assistance.getCommentBuild());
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
			if(insertOperation) {
				assistance.setId(null);
			}
			// The code goes on to notify, close the window and post
			// AssistanceTypeWriteToDBSuccessEvent with the saved entity only if this call returns
			// without a CheckException.
			getEjbProxy().getAssistance().checkAndInsertOrUpdateNnassistance(getProxy().getMarinaProxy(), assistance);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new AssistanceEvents.AssistanceTypeWriteToDBSuccessEvent().setEntity(assistance));
		} catch (CheckException e) {
			// A failed check keeps the window open with the entered values; exceptions of other
			// types are not caught here.
			view.showWarning(e.getMessage());
		}
	}

}
