/*
 * Insert or edit dialog for a company record (Nnfirma). A null id on the bean selects insert mode,
 * which changes only the caption. The presenter supplies the two drop-down sources and marks the
 * firma field as required. On confirm it asks the company service to check and save the bean. On
 * success it notifies the user, closes the window and announces the saved entity on the global
 * bus; on a CheckException it shows the message as a warning and keeps the window open.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.enums.PaymentImportFormat;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CompanyEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class CompanyFormPresenter extends BasePresenter {

    private CompanyFormView view;

    private Nnfirma nnfirma;
    /**
     * Fixed at construction; a bean saved later in this dialog does not flip it.
     */
    private boolean insertOperation;

    public CompanyFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
            CompanyFormView view, Nnfirma nnfirma) {
        super(globalEventBus, presenterEventBus, proxy, view);
        this.view = view;
        this.nnfirma = nnfirma;
        this.insertOperation = nnfirma.getId() == null;
        init();
    }

    private void init() {
        view.setViewCaption(getViewCaption());
        view.init(nnfirma, getDataSourceMap());
        setRequiredFields();
    }

    private String getViewCaption() {
        // Example: a bean with a null id gives the COMPANY_NS translation, then " - ", then the
        // INSERT_V translation.
        String caption = getProxy().getTranslation("COMPANY_NS") + " - ";
        if (insertOperation) {
            caption += getProxy().getTranslation("INSERT_V");
        } else {
            caption += getProxy().getTranslation("EDIT_V");
        }
        return caption;
    }

    /**
     * The keys must match the property IDs the view asks its field creator for,
     * defaultCustomerService and paymentImportFormat, for those fields to get their lists.
     */
    public Map<String, ListDataSource<?>> getDataSourceMap() {
        Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
        dataSourceMap.put("defaultCustomerService", new ListDataSource<>(getEjbProxy().getServiceCode().getAllActiveServiceCodesForWebApp(), MNnstomar.class));
        dataSourceMap.put("paymentImportFormat", new ListDataSource<>(PaymentImportFormat.getAvailableTypes(getMarinaProxy()), NameValueData.class));
        return dataSourceMap;
    }

    private void setRequiredFields() {
        // Must run after view.init, because the view reads the firma field from the form built
        // there.
        view.setFirmaFieldInputRequired();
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
            // The service receives the same bean the form was built on.
            getEjbProxy().getCompany().checkAndInsertOrUpdateNnfirma(getMarinaProxy(), nnfirma);
            view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
            view.closeView();
            // Posted only after the window closes and only on success, so listeners receive the
            // bean that was saved.
            getGlobalEventBus().post(new CompanyEvents.CompanyWriteToDBSuccessEvent().setEntity(nnfirma));
        } catch (CheckException e) {
            // Validation failures leave the window open with the entered values kept, and no event
            // is posted.
            view.showWarning(e.getMessage());
        }
    }
}
