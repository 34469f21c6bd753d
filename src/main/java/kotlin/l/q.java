package kotlin.l;

class q extends g {
}
