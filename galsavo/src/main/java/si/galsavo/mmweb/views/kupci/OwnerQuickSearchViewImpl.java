/*
 * Builds a compact owner lookup window with a filter form bound to a VKupci bean, holding owner
 * and yachtClubId text fields plus search and clear buttons, above a table of VKupci rows keyed by
 * "id". init must run before any other call, because it creates the form, the field creator and
 * the table that the later methods use. Text typed into either field is posted on the presenter
 * event bus as a TextValueChangeEvent tagged with the property name. The buttons are given the
 * same bus. The presenter drives the window back through updateOwners, selectOwner, focusFieldById
 * and the other methods. Touch navigation buttons can be appended below the table on request.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerQuickSearchViewImpl extends BaseViewWindowImpl implements OwnerQuickSearchView { 

	/**
	 * Bound to the filter bean passed to init. focusFieldById and setTextFieldValueById look
	 * fields up here by property id, so they work only after init.
	 */
	private BeanFieldGroup<VKupci> ownerFilterForm;
	private FieldCreator<VKupci> ownerFilterFieldCreator;
	
	/**
	 * Created in initLayout. updateOwners, selectOwner and unselectOwner all act on it, so they
	 * also need init to have run.
	 */
	private CustomTable<VKupci> ownerTable;

	public OwnerQuickSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VKupci ownerFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because createSearchLayout
		// builds its text fields through ownerFilterFieldCreator; reversing the two calls would
		// dereference a null creator.
		initFormsAndFieldCreators(ownerFilterData, dataSourceMap);
		initLayout(ownerFilterData.getTablePropertySetId());
	}
	
	private void initFormsAndFieldCreators(VKupci ownerFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		ownerFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupci.class, ownerFilterData);
		ownerFilterFieldCreator = new FieldCreator<>(VKupci.class, ownerFilterForm, dataSourceMap,
				getPresenterEventBus(), ownerFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(String tablePropertySetId) {
		// The search row is added to the window layout before the table, so it comes first.
		getLayout().addComponent(createSearchLayout());
		
		// Rows are identified by the "id" property, so selectOwner and unselectOwner take that id
		// value. The column set is chosen by the id read from the filter bean in init.
		ownerTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VKupci.class, "id", tablePropertySetId);
		ownerTable.setWidth(415, Sizeable.Unit.POINTS);
		ownerTable.setPageLength(15);
		getLayout().addComponents(ownerTable);
	}
	
	private HorizontalLayout createSearchLayout() {
		HorizontalLayout searchLayout = new HorizontalLayout();
		searchLayout.setSpacing(true);
		
		// The cast assumes the field creator returns a TextField for "owner"; any other component
		// type throws ClassCastException here.
		TextField ownerField = (TextField) ownerFilterFieldCreator.createComponentByPropertyID("owner");
		// In Vaadin's default lazy text change mode, this sends a change event once typing pauses
		// for 80 ms. The presenter therefore sees the text as the user types, without waiting for
		// the field to lose focus.
		ownerField.setTextChangeTimeout(80);
		ownerField.addTextChangeListener(ownerTextChangeListener);
		searchLayout.addComponent(ownerField);
		
		TextField yachtClubIdField =
				(TextField) ownerFilterFieldCreator.createComponentByPropertyID("yachtClubId");
		yachtClubIdField.setTextChangeTimeout(80);
		yachtClubIdField.addTextChangeListener(yachtClubIdTextChangeListener);
		searchLayout.addComponent(yachtClubIdField);
		
		// BOTTOM_LEFT alignment lines the buttons up with the bottom of the captioned text fields
		// rather than with their captions.
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		searchLayout.addComponent(searchButton);
		searchLayout.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
		
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		searchLayout.addComponent(clearButton);
		searchLayout.setComponentAlignment(clearButton, Alignment.BOTTOM_LEFT);
		
		return searchLayout;
	}
	
	/**
	 * event.getText() is the text on the client at the moment of the event, which can differ from
	 * the field's committed value. The presenter tells the two fields apart only by the "owner"
	 * tag.
	 */
	private FieldEvents.TextChangeListener ownerTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("owner", event.getText()));
		}
	};
	
	/**
	 * Same as the owner listener, but tagged "yachtClubId".
	 */
	private FieldEvents.TextChangeListener yachtClubIdTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("yachtClubId", event.getText()));
		}
	};
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors receive the presenter bus; plain notifications do not.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addTouchNavigationButtons() {
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		getLayout().addComponent(navigationButtons);
		
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(), getProxy().getTranslation("PREVIOUS_AD"));
		previousButton.setWidth(100, Sizeable.Unit.POINTS);
		previousButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton nextButton = new DownNativeButton(getPresenterEventBus(), getProxy().getTranslation("NEXT_AD"));
		nextButton.setWidth(100, Sizeable.Unit.POINTS);
		nextButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));		
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		
		navigationButtons.addComponents(previousButton, nextButton, cancelButton, confirmButton);
	}
	
	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The event is later posted on this window's presenter bus, so the presenter's own
		// subscribers receive it after the given delay in milliseconds.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}
	
	@Override
	public void focusFieldById(String id) {
		// id is a form property id; in this view only "owner" and "yachtClubId" are created as
		// fields.
		ownerFilterForm.getField(id).focus();
	}
	
	/**
	 * The cast limits this to text fields. In Vaadin, setting a value from code does not raise a
	 * text change event, so the listeners above do not post a TextValueChangeEvent for it.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField)ownerFilterForm.getField(id)).setValue(value);
	}

	@Override
	public void updateOwners(List<VKupci> owners) {
		// Hands the list to the table's helper; the rows shown come from this call.
		ownerTable.getTcHelper().updateData(owners);
	}

	@Override
	public void selectOwner(Long idKupca) {
		// idKupca is matched against the table's item ids, which are the "id" property of each
		// row.
		ownerTable.select(idKupca);
	}
	
	@Override
	public void unselectOwner(Long idKupca) {
		ownerTable.unselect(idKupca);
	}
}
