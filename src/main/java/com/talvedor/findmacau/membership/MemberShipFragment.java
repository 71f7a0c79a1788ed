/*
 * Empty class in the membership package; it declares no members.
 */
package com.talvedor.findmacau.membership;

public class MemberShipFragment {
}
