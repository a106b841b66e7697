/*
 * Vaadin window for the attachment meter search. It binds the VPriklj filter bean to a form, lays
 * out the oznaka and uninvoiced fields above the search buttons, and appends a lazily paged table
 * whose presenter it creates and returns. init must run before clearOznakaFieldValue, because the
 * form only exists after init.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AttachmentDetailSearchViewImpl extends BaseViewWindowImpl implements AttachmentDetailSearchView {
	
	private BeanFieldGroup<VPriklj> prikljFilterForm;
	private FieldCreator<VPriklj> prikljFilterFieldCreator;
	
	private AttachmentDetailTableViewImpl attachmentDetailTableViewImpl;

	private HorizontalLayout filterLayout;
	
	public AttachmentDetailSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPriklj prikljFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(prikljFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator gets the form, the list sources keyed by property id (the oznaka
	 * drop-down) and the presenter bus, which is the bus the search presenter subscribes on.
	 */
	private void initFormsAndFieldCreators(VPriklj prikljFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		prikljFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPriklj.class, prikljFilterData);
		prikljFilterFieldCreator = new FieldCreator<>(VPriklj.class, prikljFilterForm, dataSourceMap, getPresenterEventBus(), prikljFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		filterLayout = new HorizontalLayout();
		filterLayout.setSpacing(true);
		
		Component oznakaField = prikljFilterFieldCreator.createComponentByPropertyID("oznaka");
		Component uninvoicedField = prikljFilterFieldCreator.createComponentByPropertyID("uninvoiced");
		filterLayout.addComponents(oznakaField, uninvoicedField);
		
		// Puts the uninvoiced field at the bottom of the shared row rather than the top.
		filterLayout.setComponentAlignment(uninvoicedField, Alignment.BOTTOM_LEFT);
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(filterLayout, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Filters go first and the search buttons second; the table is added later by
		// addAttachmentDetailTable, so it sits below both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public AttachmentDetailTablePresenter addAttachmentDetailTable(ProxyData proxyData, VPriklj prikljFilterData) {
		// The table gets its own bus for its view and presenter, while this window's presenter bus
		// becomes the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		attachmentDetailTableViewImpl = new AttachmentDetailTableViewImpl(localEventBus, getProxy());
		AttachmentDetailTablePresenter attachmentDetailTablePresenter = new AttachmentDetailTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, attachmentDetailTableViewImpl, prikljFilterData);
		
		// Each call adds one more table component to the window and replaces the stored table view
		// reference.
		getLayout().addComponent(attachmentDetailTableViewImpl.getLazyCustomTable());
		return attachmentDetailTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void clearOznakaFieldValue() {
		// Throws if init has not run, since prikljFilterForm stays null until then and the oznaka
		// field is only created in initLayout.
		prikljFilterForm.getField("oznaka").setValue(null);
	}
	
	public AttachmentDetailTableViewImpl getAttachmentDetailTableView() {
		return attachmentDetailTableViewImpl;
	}

}
