/*
 * Lists model series letters plus UNKNOWN_SERIES; the ordinal order places Q between M and N.
 */
package app.remote2;

public
enum SeriesType
{
    UNKNOWN_SERIES,
    A_SERIES,
    B_SERIES,
    C_SERIES,
    D_SERIES,
    E_SERIES,
    F_SERIES,
    H_SERIES,
    J_SERIES,
    K_SERIES,
    M_SERIES,
    Q_SERIES,
    N_SERIES,
    T_SERIES
}
