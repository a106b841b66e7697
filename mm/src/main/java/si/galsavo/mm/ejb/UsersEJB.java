/*
 * Manages users: paged and counted searches over the VNuser view, sub-user links, department
 * membership, date and time format patterns, department-based roles, marina view choices, the
 * current location and warehouse, and saving users. Role checks are nested: isPowerUser also
 * accepts INFO and PARTNER members, and isPartnerUser also accepts INFO members. Setters for the
 * current location update the database row and then copy the value onto the session's user in
 * MarinaProxy. checkAndInsertOrUpdateUser validates a user, hashes a new plain password through
 * UserCredentialEJB, and otherwise keeps the stored hash.
 */
package si.galsavo.mm.ejb;

import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.CriteriaBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Subuser;
import si.galsavo.mm.entities.UserDepartment;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class UsersEJB extends BaseEJB {

	@EJB
	private UserCredentialEJB userCredential;

	/**
	 * Department codes as stored in UserDepartment.ndepartment; isInDepartment matches on these
	 * values.
	 */
	public static final String INFO_DEPARTMENT = "INFO";
	public static final String PARTNER_DEPARTMENT = "PARTNER";
	public static final String POWER_DEPARTMENT = "POWER";

	/**
	 * Paging runs through the inherited filterResultList, with extraPredicates below adding the
	 * VNuser filter.
	 */
	public List<VNuser> getUserFilterResultList(MarinaProxy marinaProxy, int start, int count, VNuser filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNuser.class, filter, start, count, sortStates);
	}

	public Long getUserFilterResultsCount(MarinaProxy marinaProxy, VNuser filter) {
		return countFilterResults(VNuser.class, filter);
	}

	/**
	 * Builds its own list without calling super, so only these predicates are added to the base
	 * filtering.
	 */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VNuser) {
			// The common text filter is applied over the nuser, user and email columns through
			// RightsEJB.addCommonFilter.
			RightsEJB.addCommonFilter(cb, list, ((VNuser) filter).getCommonFilter(), root.get("nuser"), root.get("user"), root.get("email"));
			if (((VNuser) filter).isEmailPresent()) {
				// "Has an e-mail" means the address is not null and is not blank after trimming.
				list.add(cb.and(cb.isNotNull(root.get("email")), cb.notEqual(cb.trim(root.get("email")), "")));
			}
		}
		return list;
	}

	public Nuser getActiveUserByCode(String code) {
		// When several rows match the code, the active user with the lowest id is returned.
		List<Nuser> users = em.createQuery("SELECT u FROM Nuser u WHERE u.code = :code AND u.akt = 'Y' ORDER BY u.id", Nuser.class)
				.setParameter("code", code).setMaxResults(1).getResultList();
		return users.isEmpty() ? null : users.get(0);
	}

	public List<Nuser> getAllUsers() {
		return em.createQuery("SELECT u FROM Nuser u ORDER BY u.nuser", Nuser.class).getResultList();
	}

	/**
	 * Ids without a row are skipped, and the result keeps the input order.
	 */
	public List<Nuser> getAllNuserFromVNuserList(List<VNuser> vnusers) {
		List<Nuser> users = new ArrayList<>();
		for (VNuser vnuser : vnusers) {
			Nuser user = vnuser.getId() == null ? null : em.find(Nuser.class, vnuser.getId());
			if (user != null) {
				users.add(user);
			}
		}
		return users;
	}

	/**
	 * Children are the users named as idUser in Subuser rows whose parent is idUser.
	 */
	public List<Nuser> getAllChildSubusersForUser(MarinaProxy marinaProxy, Long idUser) {
		return em.createQuery("SELECT u FROM Nuser u, Subuser s WHERE s.idParentUser = :id AND u.id = s.idUser ORDER BY u.nuser", Nuser.class)
				.setParameter("id", idUser).getResultList();
	}

	public List<Nuser> getAllParentSubusersForUser(MarinaProxy marinaProxy, Long idUser) {
		return em.createQuery("SELECT u FROM Nuser u, Subuser s WHERE s.idUser = :id AND u.id = s.idParentUser ORDER BY u.nuser", Nuser.class)
				.setParameter("id", idUser).getResultList();
	}

	/**
	 * Does not check for an existing link before persisting.
	 */
	public void addUserToSubusers(MarinaProxy marinaProxy, Long idParentUser, Long idUser) {
		Subuser subuser = new Subuser();
		subuser.setIdParentUser(idParentUser);
		subuser.setIdUser(idUser);
		em.persist(subuser);
	}

	public void removeUserFromSubusers(MarinaProxy marinaProxy, Long idParentUser, Long idUser) {
		// A bulk delete removes every matching link, duplicates included, without loading them
		// into the persistence context.
		em.createQuery("DELETE FROM Subuser s WHERE s.idParentUser = :parent AND s.idUser = :id")
				.setParameter("parent", idParentUser).setParameter("id", idUser).executeUpdate();
	}

	public void addUserToDepartment(MarinaProxy marinaProxy, String ndepartment, String nuser) {
		UserDepartment userDepartment = new UserDepartment();
		userDepartment.setNdepartment(ndepartment);
		userDepartment.setNuser(nuser);
		em.persist(userDepartment);
	}

	public void removeUserFromDepartment(MarinaProxy marinaProxy, String ndepartment, String nuser) {
		em.createQuery("DELETE FROM UserDepartment d WHERE d.ndepartment = :dep AND d.nuser = :nuser")
				.setParameter("dep", ndepartment).setParameter("nuser", nuser).executeUpdate();
	}

	private String pattern(Long idPattern) {
		// A null id or a missing Nnpattern row gives null.
		Nnpattern pattern = idPattern == null ? null : em.find(Nnpattern.class, idPattern);
		return pattern == null ? null : pattern.getPattern();
	}

	public String getUserInterfaceDateFormatPattern(Nuser nuser) {
		return nuser == null ? null : pattern(nuser.getDateFormat());
	}

	public String getUserInterfaceTimeFormatPattern(Nuser nuser) {
		return nuser == null ? null : pattern(nuser.getTimeFormat());
	}

	/**
	 * True when at least one UserDepartment row links the username to any of the given
	 * departments; a user with no username is never a member.
	 */
	private boolean isInDepartment(Nuser nuser, String... departments) {
		if (nuser == null || nuser.getNuser() == null) {
			return false;
		}
		List<String> list = new ArrayList<>();
		for (String department : departments) {
			list.add(department);
		}
		return em.createQuery("SELECT COUNT(d) FROM UserDepartment d WHERE d.nuser = :nuser AND d.ndepartment IN :deps", Long.class)
				.setParameter("nuser", nuser.getNuser()).setParameter("deps", list).getSingleResult() > 0;
	}

	public boolean isInfoUser(Nuser nuser) {
		return isInDepartment(nuser, INFO_DEPARTMENT);
	}

	public boolean isPartnerUser(Nuser nuser) {
		return isInDepartment(nuser, INFO_DEPARTMENT, PARTNER_DEPARTMENT);
	}

	public boolean isPowerUser(Nuser nuser) {
		return isInDepartment(nuser, INFO_DEPARTMENT, PARTNER_DEPARTMENT, POWER_DEPARTMENT);
	}

	public boolean isMarinaViewAvailableForRightsSet(MarinaProxy marinaProxy, MarinaViewType marinaViewType, Set<String> rightsSet) {
		return marinaViewType != null && rightsSet != null && rightsSet.contains(marinaViewType.name());
	}

	public List<NameValueData> getAvailableMarinaViewSelectionsForUser(MarinaProxy marinaProxy, Nuser nuser) {
		// Views are listed in enum declaration order, each labelled with its translated enum name
		// and valued with its code.
		Set<String> rights = RightsEJB.rightsOf(em, nuser);
		List<NameValueData> list = new ArrayList<>();
		for (MarinaViewType type : MarinaViewType.values()) {
			if (isMarinaViewAvailableForRightsSet(marinaProxy, type, rights)) {
				list.add(new NameValueData<>(marinaProxy.getTranslation(type.name()), type.getCode()));
			}
		}
		return list;
	}

	/**
	 * Reloads the session user's row by id; returns null when the proxy's user or its id is
	 * missing.
	 */
	private Nuser currentUser(MarinaProxy marinaProxy) {
		Nuser nuser = marinaProxy.getNuser();
		return nuser == null || nuser.getId() == null ? null : em.find(Nuser.class, nuser.getId());
	}

	/**
	 * Changes the database row first and then both the session's user and the proxy's own location
	 * id.
	 */
	public void setCurrentFbLocationForCurrentUser(MarinaProxy marinaProxy, Long idFbLocation) {
		Nuser user = currentUser(marinaProxy);
		if (user != null) {
			user.setIdFbLocation(idFbLocation);
			em.merge(user);
			marinaProxy.getNuser().setIdFbLocation(idFbLocation);
			marinaProxy.setFbLocationId(idFbLocation);
		}
	}

	public void setCurrentLocationForCurrentUser(MarinaProxy marinaProxy, Long idLocation) {
		Nuser user = currentUser(marinaProxy);
		if (user != null) {
			user.setCurrentNnlocationId(idLocation);
			em.merge(user);
			marinaProxy.getNuser().setCurrentNnlocationId(idLocation);
		}
	}

	public void setCurrentWarehouseForCurrentUser(MarinaProxy marinaProxy, String idWarehouse) {
		if (marinaProxy.getNuser() != null && marinaProxy.getNuser().getId() != null) {
			Class<?> type = em.getMetamodel().entity(Nuser.class).getAttribute("currentWarehouseId").getJavaType();
			// The warehouse id arrives as text and is trimmed and converted to Long when the
			// column type is not String, so " 15" becomes 15L; non-numeric text throws
			// NumberFormatException. The session copy keeps the original string.
			Object value = idWarehouse == null || type == String.class ? idWarehouse : Long.valueOf(idWarehouse.trim());
			// A bulk UPDATE changes only this column, so no other field of the user's row is
			// written.
			em.createQuery("UPDATE Nuser u SET u.currentWarehouseId = :warehouse WHERE u.id = :id")
					.setParameter("warehouse", value).setParameter("id", marinaProxy.getNuser().getId()).executeUpdate();
			marinaProxy.getNuser().setCurrentWarehouseId(idWarehouse);
		}
	}

	public void checkAndInsertOrUpdateUser(MarinaProxy marinaProxy, Nuser nuser) throws CheckException {
		if (nuser.getNuser() == null || nuser.getNuser().trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		// The username is trimmed before the duplicate check, and the duplicate check compares the
		// trimmed value exactly.
		nuser.setNuser(nuser.getNuser().trim());
		EjbChecks.required(marinaProxy, nuser.getUser(), "USER_NS");
		if (nuser.getId() == null) {
			EjbChecks.required(marinaProxy, nuser.getPlainPassword(), "PASSWORD_NS");
		}
		// For a new user, :id is null, so every row is compared; for an existing user, its own row
		// is excluded.
		Long sameName = em.createQuery("SELECT COUNT(u) FROM Nuser u WHERE u.nuser = :nuser AND (:id IS NULL OR u.id <> :id)", Long.class)
				.setParameter("nuser", nuser.getNuser()).setParameter("id", nuser.getId()).getSingleResult();
		if (sameName > 0) {
			throw new CheckException(marinaProxy.getTranslation("USER_WITH_SPECIFIED_USERNAME_ALREADY_EXISTS"));
		}
		if (nuser.getPlainPassword() != null && !nuser.getPlainPassword().isEmpty()) {
			try {
				// A policy failure comes back as a CheckException carrying the same translated
				// message.
				userCredential.checkPasswordPolicy(marinaProxy, nuser.getPlainPassword());
			} catch (LoginException e) {
				throw new CheckException(e.getMessage());
			}
			nuser.setPassword(UserCredentialEJB.saltAndHashPassword(nuser.getPlainPassword()));
			// The plain password is cleared once it has been hashed.
			nuser.setPlainPassword(null);
		} else if (nuser.getId() != null) {
			// Copies the stored hash so that the merge below does not overwrite it with the form's
			// value.
			nuser.setPassword(em.find(Nuser.class, nuser.getId()).getPassword());
		}
		if (nuser.getId() == null) {
			em.persist(nuser);
		} else {
			em.merge(nuser);
		}
	}

	public void updateNuser(MarinaProxy marinaProxy, Nuser nuser) {
		// Merges as given, without the checks or password handling of checkAndInsertOrUpdateUser.
		em.merge(nuser);
	}

	public void updateNuserNoAct(MarinaProxy marinaProxy, Nuser nuser) {
		em.merge(nuser);
	}
}
