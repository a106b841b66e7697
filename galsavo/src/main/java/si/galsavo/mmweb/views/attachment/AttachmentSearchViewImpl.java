/*
 * Vaadin window implementing the attachment search view. init binds a BeanFieldGroup to the filter
 * bean, creates fields through a FieldCreator fed by the lookup lists and the presenter bus, and
 * lays out two filter rows above the search buttons. addAttachmentTable then appends the table,
 * and addLocationField inserts a location field at the front of the first row, so both need init
 * to have run first. The clear, enable and visibility methods find fields in the form group by
 * property id.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AttachmentSearchViewImpl extends BaseViewWindowImpl implements AttachmentSearchView {
	
	private BeanFieldGroup<VNnpriklj> nnprikljFilterForm;
	/**
	 * Creates every filter field from a property id, using the bound form, the lookup map and the
	 * presenter event bus.
	 */
	private FieldCreator<VNnpriklj> nnprikljFilterFieldCreator;
	private AttachmentTableViewImpl attachmentTableViewImpl;
	/**
	 * Kept as a field so addLocationField can insert into this row after the layout is built.
	 */
	private HorizontalLayout firstRowFilterLayout;
	private CustomCheckBox dockConnectionsField;
	private CustomCheckBox berthConnectionsField;
	
	public AttachmentSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VNnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprikljFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VNnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprikljFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNnpriklj.class, nnprikljFilterData);
		// The lookup map passed here supplies the option lists for fields whose property id
		// matches a key.
		nnprikljFilterFieldCreator = new FieldCreator<VNnpriklj>(VNnpriklj.class, nnprikljFilterForm, 
				dataSourceMap, getPresenterEventBus(), nnprikljFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		firstRowFilterLayout = createFirstRowFilterLayout();
		filterLayout.addComponent(firstRowFilterLayout);
		filterLayout.addComponent(createSecondRowFilterLayout());
		// The buttons are built with the presenter bus, on which the presenter listens for search
		// and clear events.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout createFirstRowFilterLayout() {
		Component dockCodeField = nnprikljFilterFieldCreator.createComponentByPropertyID("dockCode");
		dockCodeField.setWidth(80f, Sizeable.Unit.POINTS);
		
		Component nnprivezNPrivezaField = nnprikljFilterFieldCreator.createComponentByPropertyID("nnprivezNPriveza");
		nnprivezNPrivezaField.setWidth(80f, Sizeable.Unit.POINTS);
		
		Component opisField = nnprikljFilterFieldCreator.createComponentByPropertyID("opis");
		Component oznakaField = nnprikljFilterFieldCreator.createComponentByPropertyID("oznaka");
		Component extIdField = nnprikljFilterFieldCreator.createComponentByPropertyID("extId");
		extIdField.setWidth(80f, Sizeable.Unit.POINTS);
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(dockCodeField, nnprivezNPrivezaField, opisField, oznakaField, extIdField);
		return firstRowFilterLayout;
	}
	
	private HorizontalLayout createSecondRowFilterLayout() {
		// The two checkboxes are kept as fields because the presenter enables or disables them
		// after init.
		dockConnectionsField = (CustomCheckBox) nnprikljFilterFieldCreator.createComponentByPropertyID("dockConnections");
		berthConnectionsField = (CustomCheckBox) nnprikljFilterFieldCreator.createComponentByPropertyID("berthConnections");
		Component freeField = nnprikljFilterFieldCreator.createComponentByPropertyID("free");
		freeField.setWidth(80f, Sizeable.Unit.POINTS);
		
		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		secondRowFilterLayout.addComponents(dockConnectionsField, berthConnectionsField, freeField);
		secondRowFilterLayout.setComponentAlignment(dockConnectionsField, Alignment.BOTTOM_LEFT);
		secondRowFilterLayout.setComponentAlignment(berthConnectionsField, Alignment.BOTTOM_LEFT);
		secondRowFilterLayout.setComponentAlignment(freeField, Alignment.BOTTOM_LEFT);
		return secondRowFilterLayout;
	}
	
	@Override
	public AttachmentTablePresenter addAttachmentTable(ProxyData proxyData, VNnpriklj nnprikljFilterData) {
		// The table view gets its own local bus, while its presenter also receives the search
		// presenter's bus.
		EventBus localEventBus = new EventBus();
		attachmentTableViewImpl = new AttachmentTableViewImpl(localEventBus, getProxy());
		AttachmentTablePresenter attachmentTablePresenter = 
				new AttachmentTablePresenter(getPresenterEventBus(), localEventBus, proxyData, attachmentTableViewImpl, nnprikljFilterData);
		// The table lands below the filters and buttons because init has already added those to
		// the layout.
		getLayout().addComponent(attachmentTableViewImpl.getLazyCustomTable());
		return attachmentTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void clearNnlocationFieldValue() {
		nnprikljFilterForm.getField("nnlocationId").setValue(null);
	}
	
	@Override
	public void clearNnprivezNNprivezaFieldValue() {
		nnprikljFilterForm.getField("nnprivezNPriveza").setValue(null);
	}
	
	@Override
	public void clearDockCodeFieldValue() {
		nnprikljFilterForm.getField("dockCode").setValue(null);
	}
	
	@Override
	public void clearOpisFieldValue() {
		nnprikljFilterForm.getField("opis").setValue(null);
	}
	
	@Override
	public void clearOznakaFieldValue() {
		nnprikljFilterForm.getField("oznaka").setValue(null);
	}
	
	@Override
	public void clearExtIdFieldValue() {
		nnprikljFilterForm.getField("extId").setValue(null);
	}
	
	@Override
	public void addLocationField() {
		// Index 0 puts the location field before the dock code field in the first row.
		Component locationField = nnprikljFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		locationField.setWidth(100f, Sizeable.Unit.POINTS);
		firstRowFilterLayout.addComponent(locationField, 0);
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// Becomes true once addLocationField has created the nnlocationId field through the field
		// creator; before that the form group returns no field for the id.
		if(nnprikljFilterForm.getField("nnlocationId") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Assumes the location field exists; the presenter checks isLocationFieldInitialized
		// before calling this.
		nnprikljFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnprivezNPrivezaFieldEnabled(boolean enabled) {
		nnprikljFilterForm.getField("nnprivezNPriveza").setEnabled(enabled);
	}

	@Override
	public void setDockConnectionsFieldEnabled(boolean enabled) {
		// The checkbox exists only after createSecondRowFilterLayout has run, so init must come
		// first.
		dockConnectionsField.setEnabled(enabled);
	}

	@Override
	public void setBerthConnectionsFieldEnabled(boolean enabled) {
		berthConnectionsField.setEnabled(enabled);
	}
	
	@Override
	public void setNnprivezNPrivezaFieldVisible(boolean visible) {
		// Hides the berth-name field while leaving it bound to the bean.
		nnprikljFilterForm.getField("nnprivezNPriveza").setVisible(visible);
	}
	
	public AttachmentTableViewImpl getAttachmentTableView() {
		return attachmentTableViewImpl;
	}
}
