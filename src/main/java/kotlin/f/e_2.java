package kotlin.f;

class e_2 extends d_2 {
}
