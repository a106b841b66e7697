/*
 * Vaadin window implementing the form view. init binds the AccessData bean into a BeanFieldGroup,
 * builds fields with a FieldCreator fed by the presenter's combo data sources, then lays them out
 * in a grid above the common buttons. The setters look fields up in the bean group by property id
 * and cast them to a concrete component type, so each id must name a field built in initLayout, of
 * that type. User actions leave through the presenter event bus, which is also passed to the
 * FieldCreator, the buttons and the child windows.
 */
package si.galsavo.mmweb.views.plovilakupci;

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
import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AccessDataFormViewImpl extends BaseViewWindowImpl implements AccessDataFormView {

	private BeanFieldGroup<AccessData> accessDataForm;
	private FieldCreator<AccessData> accessDataFieldCreator;
	private SearchButton ownerSearchButton;
	
	public AccessDataFormViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(AccessData accessData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(accessData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(AccessData accessData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The bean group must exist before the FieldCreator, which builds its fields against it.
		accessDataForm = getProxy().getWebUtilityManager().createFormForBean(AccessData.class, accessData);
		accessDataFieldCreator = new FieldCreator<>(AccessData.class, accessDataForm, dataSourceMap, getPresenterEventBus(), accessData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Grid of 2 columns by 5 rows: row 0 owner, row 1 card and group, row 2 from and to dates,
		// row 3 note across both columns, row 4 active flag.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		com.vaadin.ui.Component ncard = accessDataFieldCreator.createComponentByPropertyID("ncard");
		com.vaadin.ui.Component idAccessGroup = accessDataFieldCreator.createComponentByPropertyID("idAccessGroup");
		com.vaadin.ui.Component dateFrom = accessDataFieldCreator.createComponentByPropertyID("dateFrom");
		com.vaadin.ui.Component dateTo = accessDataFieldCreator.createComponentByPropertyID("dateTo");
		com.vaadin.ui.Component note = accessDataFieldCreator.createComponentByPropertyID("note");
		note.setWidth(100, Sizeable.Unit.PERCENTAGE);
		note.setHeight(50, Sizeable.Unit.POINTS);
		com.vaadin.ui.Component active = accessDataFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		// Building the owner layout also assigns ownerSearchButton, so setOwnerSearchButtonVisible
		// works only after init.
		contentGrid.addComponent(getOwnerLayout(), 0, row);
		row++;
		contentGrid.addComponent(ncard, 0, row);
		contentGrid.addComponent(idAccessGroup, 1, row);
		row++;
		contentGrid.addComponent(dateFrom, 0, row);
		contentGrid.addComponent(dateTo, 1, row);
		row++;
		// Spans from column 0 to column 1 of the same row.
		contentGrid.addComponent(note, 0, row, 1, row);
		row++;
		contentGrid.addComponent(active, 0, row);

		// The buttons layout gets the presenter bus, the same bus the presenter's confirm and
		// cancel handlers subscribe on.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout getOwnerLayout() {
		com.vaadin.ui.Component owner = accessDataFieldCreator.createComponentByPropertyID("owner");
		owner.setWidth(111, Sizeable.Unit.POINTS);
		// Built with the presenter bus and a ShowOwnerViewEvent, the event the presenter answers
		// by opening the owner search.
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(owner, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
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
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String propertyId) {
		// The group returns a Field, cast to Component for the marking utility.
		getProxy().getWebUtilityManager().markInputRequiredForComponent((Component) accessDataForm.getField(propertyId));
	}

	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		accessDataForm.getField(propertyId).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String propertyId, boolean visible) {
		accessDataForm.getField(propertyId).setVisible(visible);
	}
	
	@Override
	public void setOwnerSearchButtonVisible(boolean visible) {
		ownerSearchButton.setVisible(visible);
	}

	@Override
	public void setTextFieldValueById(String propertyId, String value) {
		((TextField) accessDataForm.getField(propertyId)).setValue(value);
		
	}

	@Override
	public void setDateFieldValueById(String propertyId, LocalDate value) {
		((DateField) accessDataForm.getField(propertyId)).setConvertedValue(value);
	}

	@Override
	public void setComboboxFieldValueById(String propertyId, Object value) {
		((BasicComboBox) accessDataForm.getField(propertyId)).selectValueById(value);
	}

	@Override
	public void updateCards(List<VNcard> cards) {
		((BasicComboBox) accessDataForm.getField("ncard")).updateBeanContainer(cards, VNcard.class, Long.class);
	}

	@Override
	public void showCardFormView(Ncard ncard) {
		getProxy().getViewShower().showCardFormView(getPresenterEventBus(), ncard);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert) {
		// Passes this window's presenter bus and returns the owner window's presenter to the
		// caller.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}

}
