/*
 * Table view contract for SMS template rows; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.sms;

import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface SmsTemplateTableView extends LazyView<VSmsTemplate> {

}
