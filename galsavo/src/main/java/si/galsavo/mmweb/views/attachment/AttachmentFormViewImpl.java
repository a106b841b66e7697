/*
 * A window that edits one Nnpriklj bean through a Vaadin BeanFieldGroup. The presenter calls init
 * first: it binds the bean to the form, builds a FieldCreator over it, then lays the fields out on
 * a grid with the shared command buttons below. The other methods reach fields through
 * attachmentForm by property ID, or use onlineAttachmentsSearchButton, so they only work after
 * init has run. Button clicks, including the extId search button, go out as events on the
 * presenter event bus.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AttachmentFormViewImpl extends BaseViewWindowImpl implements AttachmentFormView{

	/**
	 * Holds the bean binding. The input-required, enable and visibility methods look fields up
	 * here by the same property IDs that initLayout creates.
	 */
	private BeanFieldGroup<Nnpriklj> attachmentForm;
	private FieldCreator<Nnpriklj> attachmentFieldCreator;
	/**
	 * Set only while building the extId row, so it stays null until init has run.
	 */
	private SearchButton onlineAttachmentsSearchButton;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public AttachmentFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
		
	}

	/**
	 * The form and field creator must exist before initLayout asks the field creator for
	 * components, which is why the two steps run in this order.
	 */
	@Override
	public void init(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnpriklj, dataSourceMap);
		initLayout();
		
	}
	
	/**
	 * The form is created first because the FieldCreator takes it as an argument, along with the
	 * bean, the data source map and the presenter bus.
	 */
	private void initFormsAndFieldCreators(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> dataSourceMap) {	
		attachmentForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		attachmentFieldCreator = new FieldCreator<>(Nnpriklj.class, attachmentForm, dataSourceMap, getPresenterEventBus(), nnpriklj,
				getProxy().getFieldCreatorProxyData());
		
	}
	
	private void initLayout() {
		// The grid has 2 columns and 9 rows. Tracing row from 0, the last increment leaves it at
		// 8, the last valid row index. Adding a row would also need a larger grid height here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 9, getProxy().getStyleGenerator());
		
		Component oznakaField = attachmentFieldCreator.createComponentByPropertyID("oznaka");
		Component opisField = attachmentFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = attachmentFieldCreator.createComponentByPropertyID("interniOpis");
		Component prikljField = attachmentFieldCreator.createComponentByPropertyID("priklj");
		Component extPontoonField = attachmentFieldCreator.createComponentByPropertyID("extPontoon");
		Component extSocketField = attachmentFieldCreator.createComponentByPropertyID("extSocket");
		Component zacetnoStanjeField = attachmentFieldCreator.createComponentByPropertyID("zacetnoStanje");
		Component koncnoStanjeField = attachmentFieldCreator.createComponentByPropertyID("koncnoStanje");
		Component meterHwValueField = attachmentFieldCreator.createComponentByPropertyID("meterHwValue");
		Component idPrivezField = attachmentFieldCreator.createComponentByPropertyID("idPrivez");
		Component voltageField = attachmentFieldCreator.createComponentByPropertyID("voltage");
		Component amperageField = attachmentFieldCreator.createComponentByPropertyID("amperage");
		Component euusField = attachmentFieldCreator.createComponentByPropertyID("euus");
		Component zasedenField = attachmentFieldCreator.createComponentByPropertyID("zaseden");
		
		// Column 0 holds one field per row. Column 1 stays empty in rows 0, 7 and 8 (oznaka, euus,
		// zaseden).
		int row = 0;
		contentGrid.addComponent(oznakaField, 0, row);
		
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		
		row++;
		contentGrid.addComponent(prikljField, 0, row);
		// Column 1 of row 2 gets a composite of the extId field and its search button, not a
		// single field.
		contentGrid.addComponent(getExtIdLayout(), 1, row);
		
		row++;
		contentGrid.addComponent(extPontoonField, 0, row);
		contentGrid.addComponent(extSocketField, 1, row);
		
		row++;
		contentGrid.addComponent(zacetnoStanjeField, 0, row);
		contentGrid.addComponent(koncnoStanjeField, 1, row);
		
		row++;
		contentGrid.addComponent(meterHwValueField, 0, row);
		contentGrid.addComponent(idPrivezField, 1, row);
		
		row++;
		contentGrid.addComponent(voltageField, 0, row);
		contentGrid.addComponent(amperageField, 1, row);
		
		row++;
		contentGrid.addComponent(euusField, 0, row);
		
		row++;
		contentGrid.addComponent(zasedenField, 0, row);
		
		// The common buttons post to the presenter bus. They are added after the grid, so they
		// come below it in the window layout.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	/**
	 * extId is fixed at 105 points wide, which leaves room for the search button beside it. The
	 * button posts ShowAttachmentOnlineSelectionViewEvent on the presenter bus and is aligned to
	 * the bottom of the row. The button is also stored in a field so the presenter can later hide
	 * or show it.
	 */
	private HorizontalLayout getExtIdLayout() {
		Component extIdField = attachmentFieldCreator.createComponentByPropertyID("extId");
		extIdField.setWidth(105, Sizeable.Unit.POINTS);
		onlineAttachmentsSearchButton = getProxy().getWebUtilityManager()
				.createSearchButtonLink(getPresenterEventBus(), new AttachmentEvents.ShowAttachmentOnlineSelectionViewEvent());
		HorizontalLayout vesselLayout = new HorizontalLayout();
		vesselLayout.setSpacing(true);
		vesselLayout.addComponents(extIdField, onlineAttachmentsSearchButton);
		vesselLayout.setComponentAlignment(onlineAttachmentsSearchButton, Alignment.BOTTOM_LEFT);
		return vesselLayout;
	}

	/**
	 * Warnings and errors go through the window manager together with the presenter bus. Plain
	 * notifications do not get the bus.
	 */
	@Override
	public void showWarning(String warning) {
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

	/**
	 * Each of these input-required methods marks the field bound to one property in
	 * attachmentForm, so it must run after init.
	 */
	@Override
	public void setOznakaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("oznaka"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("opis"));
		
	}

	@Override
	public void setPrikljFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("priklj"));
	}

	@Override
	public void setExtIdFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("extId"));
	}

	@Override
	public void setZacetnoStanjeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("zacetnoStanje"));
	}

	@Override
	public void setKoncnoStanjeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("koncnoStanje"));
	}

	@Override
	public void setIdPrivezFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("idPrivez"));
	}

	/**
	 * id must name a property that has a field bound in attachmentForm.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		attachmentForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		attachmentForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setOnlineAttachmentsSearchButtonVisible(boolean visible) {
		onlineAttachmentsSearchButton.setVisible(visible);
	}

	/**
	 * Setting the current item again makes the field group rebind, so its fields reload values
	 * from the bean. This is useful after the bean has been changed in code rather than through
	 * the fields.
	 */
	@Override
	public void refreshAttachmentFormDataSource() {
		attachmentForm.setItemDataSource(attachmentForm.getItemDataSource());
	}

	/**
	 * Opens the online selection window on this view's presenter bus, passing the given bean as
	 * its filter.
	 */
	@Override
	public void showAttachmentOnlineSelectionView(Nnpriklj nnprikljFilterData) {
		getProxy().getViewShower().showAttachmentOnlineSelectionView(getPresenterEventBus(), nnprikljFilterData);
	}
}
