/*
 * Builds the waitlist form window in Vaadin: a BeanFieldGroup bound to the Waitlist, with fields
 * created by a FieldCreator from property ids and the presenter's data sources. The fields sit in
 * a two-column grid above the common button layout. The field creator, the two search buttons and
 * the button layout are all given the presenter bus. The presenter's by-id setters look fields up
 * in the bound group and cast them to the widget type they expect. Owner and vessel dialogs open
 * through the view shower with that same presenter bus, and their presenters are returned to the
 * caller.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WaitlistFormViewImpl extends BaseViewWindowImpl implements WaitlistFormView {
	
	/**
	 * Created by init; every by-id method depends on it, so init must run first.
	 */
	private BeanFieldGroup<Waitlist> waitlistForm;
	private FieldCreator<Waitlist> waitlistFieldCreator;
	/**
	 * Created in initLayout, so the enable setters work only after init.
	 */
	private SearchButton ownerSearchButton;
	private SearchButton vesselSearchButton;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public WaitlistFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(Waitlist waitlist, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(waitlist, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form is bound to the given entity, and the field creator builds widgets in that same
	 * group, so getField finds them by property id later.
	 */
	private void initFormsAndFieldCreators(Waitlist waitlist, Map<String, ListDataSource<?>> dataSourceMap) {		
		waitlistForm = getProxy().getWebUtilityManager().createFormForBean(Waitlist.class, waitlist);
		waitlistFieldCreator = new FieldCreator<Waitlist>(Waitlist.class, waitlistForm, dataSourceMap, 
				getPresenterEventBus(), waitlist, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Places fields in columns 0 and 1 across rows 0 to 7; the owner, boat and comment rows span
	 * both columns. A new row also needs the row count passed when the grid is created.
	 */
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 8, getProxy().getStyleGenerator());
		
		Component idTypeField = waitlistFieldCreator.createComponentByPropertyID("idType");
		Component statusField = waitlistFieldCreator.createComponentByPropertyID("status");
		Component areaField = waitlistFieldCreator.createComponentByPropertyID("area");
		Component idPrivezField = waitlistFieldCreator.createComponentByPropertyID("idPrivez");
		Component berthLengthField = waitlistFieldCreator.createComponentByPropertyID("berthLengthDesc");
		Component dateCreatedField = waitlistFieldCreator.createComponentByPropertyID("dateCreated");
		Component dateFromField = waitlistFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = waitlistFieldCreator.createComponentByPropertyID("dateTo");
		Component lengthOfStayField = waitlistFieldCreator.createComponentByPropertyID("lengthOfStay");
		Component ownerTypeField = waitlistFieldCreator.createComponentByPropertyID("ownerType");
		Component userCommentField = waitlistFieldCreator.createComponentByPropertyID("userComment");
		// Full width so the comment fills its two-column cell.
		userCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);

		int row = 0;
		contentGrid.addComponent(idTypeField, 0, row);
		contentGrid.addComponent(statusField, 1, row);
		row++;
		contentGrid.addComponent(getOwnerLayout(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(getBoatLayout(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(areaField, 0, row);
		contentGrid.addComponent(idPrivezField, 1, row);
		row++;
		contentGrid.addComponent(berthLengthField, 0, row);
		contentGrid.addComponent(dateCreatedField, 1, row);
		row++;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		row++;
		contentGrid.addComponent(lengthOfStayField, 0, row);
		contentGrid.addComponent(ownerTypeField, 1, row);
		row++;
		contentGrid.addComponent(userCommentField, 0, row, 1, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		this.getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * The owner field is disabled and is filled only through the search button, which posts
	 * ShowOwnerViewEvent on the presenter bus; the fixed width keeps the button beside it.
	 */
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = waitlistFieldCreator.createDisabledComponentByPropertyID("owner");
		ownerField.setWidth(245, Sizeable.Unit.POINTS);
		
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		return ownerLayout;
	}
	
	/**
	 * Same pattern for the boat; its button posts ShowVesselOverviewWithOperationsViewEvent, which
	 * the presenter handles by opening the owner-filtered vessel list.
	 */
	private HorizontalLayout getBoatLayout() {
		Component boatNameField = waitlistFieldCreator.createDisabledComponentByPropertyID("boatName");
		boatNameField.setWidth(245, Sizeable.Unit.POINTS);
		
		vesselSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new VesselEvents.ShowVesselOverviewWithOperationsViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(boatNameField, vesselSearchButton);
		ownerLayout.setComponentAlignment(vesselSearchButton, Alignment.BOTTOM_LEFT);
		return ownerLayout;
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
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
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(waitlistForm.getField(id));
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enable) {
		waitlistForm.getField(id).setEnabled(enable);
	}
	
	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);		
	}

	@Override
	public void setVesselSearchButtonEnabled(boolean enabled) {
		vesselSearchButton.setEnabled(enabled);		
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		waitlistForm.getField(id).setVisible(visible);
	}
	
	/**
	 * The id must name a TextField, or the cast throws ClassCastException.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) waitlistForm.getField(id)).setValue(value);
	}
	
	/**
	 * DateField holds a java.util.Date, so the LocalDate is converted first.
	 */
	@Override
	public void setDateFieldValueById(String id, LocalDate value) {
		((DateField) waitlistForm.getField(id)).setValue(DateUtils.convertLocalDateToDate(value));
	}
	
	/**
	 * Selects by item id; the presenter passes null to clear the berth after an area change.
	 */
	@Override
	public void setComboBoxFieldValueById(String id, Object value) {
		((BasicComboBox) waitlistForm.getField(id)).selectValueById(value);
	}

	/**
	 * Replaces the berth items with the new list, keyed by Long ids.
	 */
	@Override
	public void updateIdPrivezField(List<Nnprivez> berthsList) {
		((BasicComboBox) waitlistForm.getField("idPrivez")).updateBeanContainer(berthsList, Nnprivez.class, Long.class);
	}

	/**
	 * Opens the owner dialog on this form's presenter bus and returns its presenter so the caller
	 * can close it.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, 
				closeViewAfterOwnerInsert, false, null, null);
	}

	/**
	 * Opens the vessel overview on the same bus; the caller must still call doAfterViewShow on the
	 * returned presenter.
	 */
	@Override
	public VesselOverviewWithOperationsPresenter showVesselOverviewWithOperationsView(VPlovila plovilaFilterData, Plovila plovilaFormData) {
		return getProxy().getViewShower().showVesselOverviewWithOperationsView(getPresenterEventBus(), plovilaFilterData, plovilaFormData, null);
	}
}
