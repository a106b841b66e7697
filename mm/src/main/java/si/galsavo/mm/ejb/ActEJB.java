/*
 * Stateless bean for the activity log. Paged lists and counts of VAct go through BaseEJB, and
 * extraPredicates adds the date range on the "cas" timestamp. writeLoginEvent records a user's
 * login as an NUSER entry whose cnt text has the "name=value" form. parseCntToDataList splits such
 * text back into pairs. getColumnsForTable lists the column definitions stored for a table name.
 */
package si.galsavo.mm.ejb;

import si.galsavo.common.utils.DateUtils;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.CriteriaBuilder;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Act;
import si.galsavo.mm.entities.ActColumns;
import si.galsavo.mm.enums.ActSfact;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAct;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ActEJB extends BaseEJB {

	public List<VAct> getActFilterResultList(MarinaProxy marinaProxy, int start, int count, VAct filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAct.class, filter, start, count, sortStates);
	}

	public Long getActFilterResultsCount(MarinaProxy marinaProxy, VAct filter) {
		return countFilterResults(VAct.class, filter);
	}

	/** The log's date range: entries from the first day to the end of the last. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (!(filter instanceof VAct)) {
			return list;
		}
		Expression<Date> cas = root.get("cas");
		if (((VAct) filter).getDateFrom() != null) {
			// Inclusive lower bound at midnight starting dateFrom, after the DateUtils conversion.
			list.add(cb.greaterThanOrEqualTo(cas, DateUtils.convertLocalDateToDate(((VAct) filter).getDateFrom())));
		}
		if (((VAct) filter).getDateTo() != null) {
			// The upper bound is exclusive at the day after dateTo. With dateTo the 10th, cas must
			// be before the 11th, so an entry at 23:59 on the 10th still matches.
			list.add(cb.lessThan(cas, DateUtils.convertLocalDateToDate(((VAct) filter).getDateTo().plusDays(1))));
		}
		return list;
	}

	public void writeLoginEvent(ActSfact sfact, ActSfapp sfapp, String user) {
		Act act = new Act();
		// The table is NUSER and both the row id and the acting user are the user name.
		act.setTbl("NUSER");
		act.setId(user);
		act.setUsr(user);
		act.setCas(new Date());
		// Enum names are stored as text, and a null enum stores null.
		act.setSfactType(sfact == null ? null : sfact.name());
		act.setSfapp(sfapp == null ? null : sfapp.name());
		// Written as one "name=value" pair so parseCntToDataList yields it back as nuser and the
		// user name.
		act.setCnt("nuser=" + user);
		em.persist(act);
	}

	public List<NameValueData> parseCntToDataList(String cnt) {
		List<NameValueData> list = new ArrayList<>();
		if (cnt != null) {
			// Pairs are separated by ';' or a newline; "nuser=U1;x" gives two pieces.
			for (String pair : cnt.split("[;\\n]")) {
				int index = pair.indexOf('=');
				// A piece with no '=' or with '=' first is skipped, like "x" above. The split uses
				// the first '=', so "a=b=c" gives name "a" and value "b=c". Name and value are
				// trimmed, and the value may be empty.
				if (index > 0) {
					list.add(new NameValueData<>(pair.substring(0, index).trim(), pair.substring(index + 1).trim()));
				}
			}
		}
		return list;
	}

	public List<ActColumns> getColumnsForTable(String tbl) {
		// Ordered by idActColumns; an unknown table gives an empty list.
		return em.createQuery("SELECT c FROM ActColumns c WHERE c.tbl = :tbl ORDER BY c.idActColumns", ActColumns.class)
				.setParameter("tbl", tbl).getResultList();
	}
}
